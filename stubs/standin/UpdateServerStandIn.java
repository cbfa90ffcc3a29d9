// Stand-in for the update server that VersionCheckTask asks for the newest version of the game
// (a POST to UpdateChecker.versionUrl, ".../getversion.php"): answers each request with the
// version number it holds, as plain text. Listens on 127.0.0.1.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

public class UpdateServerStandIn {
    public volatile int version;
    public volatile int requests;
    private final HttpServer server;

    public UpdateServerStandIn(int version) throws IOException {
        this.version = version;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/getversion.php", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/getversion.php";
    }

    private void handle(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        requests++;
        byte[] body = Integer.toString(version).getBytes("UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public void stop() {
        server.stop(0);
    }
}
