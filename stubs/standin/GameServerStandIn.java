// Stand-in for the game's data server, which DataExchangeJob reaches at ServiceConstants.gameServerUrl
// (the tree names no host for it). Each exchange is a POST to <url>/<schedule key> (main,
// notifications, priceList, constants, statistic, heartbeat) carrying what the client holds (the
// protobuf message of its store) and its version of it in the "X-Version" header. The server
// answers 200 with its own copy and that copy's version in "X-Version" when it holds a newer one
// than the client, and 204 otherwise. Every request body is kept in received. Listens on 127.0.0.1.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameServerStandIn {
    public final Map<String, List<byte[]>> received = new HashMap<String, List<byte[]>>();
    private final Map<String, byte[]> data = new HashMap<String, byte[]>();
    private final Map<String, Integer> versions = new HashMap<String, Integer>();
    private final HttpServer server;

    public GameServerStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/exchange/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/exchange";
    }

    /** The server's copy of one kind of data (the key of its exchange) with its version. */
    public synchronized void put(String key, int version, byte[] body) {
        data.put(key, body);
        versions.put(key, version);
    }

    public synchronized List<byte[]> received(String key) {
        List<byte[]> list = received.get(key);
        return list == null ? new ArrayList<byte[]>() : new ArrayList<byte[]>(list);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String key = ex.getRequestURI().getPath().substring("/exchange/".length());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            body.write(buf, 0, n);
        }
        String v = ex.getRequestHeaders().getFirst("X-Version");
        int clientVersion = v == null ? 0 : Integer.parseInt(v);
        byte[] answer = null;
        int version = 0;
        synchronized (this) {
            List<byte[]> list = received.get(key);
            if (list == null) {
                received.put(key, list = new ArrayList<byte[]>());
            }
            list.add(body.toByteArray());
            if (data.containsKey(key) && versions.get(key) > clientVersion) {
                answer = data.get(key);
                version = versions.get(key);
            }
        }
        if (answer == null) {
            ex.sendResponseHeaders(204, -1);
        } else {
            ex.getResponseHeaders().set("X-Version", String.valueOf(version));
            ex.sendResponseHeaders(200, answer.length);
            OutputStream out = ex.getResponseBody();
            out.write(answer);
            out.close();
        }
        ex.close();
    }
}
