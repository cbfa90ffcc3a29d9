// Stand-in for the statistics server of the GIStat SDK (GIStat.SERVER_URL): takes the signed GET
// "?k=v&..&s=<md5>" of GIStatRequestBuilder, checks s (md5 of the URL-encoded k=v pairs sorted by
// name ignoring case, then the app's secret) and answers 200 (403 for a bad signature). While
// failing is set it answers 503, as a server that is down. Listens on 127.0.0.1; the accepted
// requests' parameters are kept in accepted.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class StatisticsStandIn {
    public final List<Map<String, String>> accepted = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    public volatile boolean failing;
    public volatile int refused;
    private final HttpServer server;
    private final String secret;

    public StatisticsStandIn(String secret) throws IOException {
        this.secret = secret;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/stats.html", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/stats.html";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> params = Query.parse(ex.getRequestURI().getRawQuery(), new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER));
        String s = params.remove("s");
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            text.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        text.append(secret);
        int code;
        if (failing) {
            code = 503;
        } else if (Query.md5(text.toString()).equals(s)) {
            accepted.add(params);
            code = 200;
        } else {
            refused++;
            code = 403;
        }
        ex.sendResponseHeaders(code, -1);
        ex.close();
    }
}
