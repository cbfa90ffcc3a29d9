// Stand-in for the offer wall servers (OfferWall.offersUrl and OfferWall.eventsUrl, both ".../di.php?"):
// checks the request hash of RequestParams (md5 of appId:appVer:country:andID:lang:devName:os:
// devType:flags:salt:rand) and answers action=offer with "hash=<md5(json+guid)>&json=<json>", the
// json holding the offers given to it and no money transactions, and action=events (the stored
// events as the JSON array items) with "hash=<md5(items+guid)>", which tells the client to drop them.
// A bad hash gets 403. Listens on 127.0.0.1; received events arrays are kept in events.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OfferWallStandIn {
    public final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    public volatile int offerRequests;
    /** The offer objects served, as JSON text ({name, description, cost, appURL, iconURL, amount, maxTimesToDisplay}, ...). */
    public volatile String offers = "";
    private final HttpServer server;
    private final String salt;

    public OfferWallStandIn(String salt) throws IOException {
        this.salt = salt;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/di.php", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/di.php?";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = Query.parse(ex.getRequestURI().getRawQuery(), new HashMap<String, String>());
        String guid = p.containsKey("guid") ? p.get("guid") : "";
        String hash = Query.md5(p.get("appId") + ":" + p.get("appVer") + ":" + p.get("country") + ":" + p.get("andID") + ":"
                + p.get("lang") + ":" + p.get("devName") + ":" + p.get("os") + ":" + p.get("devType") + ":"
                + p.get("flags") + ":" + salt + ":" + p.get("rand"));
        String body;
        int code = 200;
        if (!hash.equals(p.get("hash"))) {
            code = 403;
            body = "bad hash";
        } else if ("offer".equals(p.get("action"))) {
            offerRequests++;
            String json = "{\"offer\":[" + offers + "],\"money\":[]}";
            body = "hash=" + Query.md5(json + guid) + "&json=" + json;
        } else if ("events".equals(p.get("action")) && p.get("items") != null) {
            events.add(p.get("items"));
            body = "hash=" + Query.md5(p.get("items") + guid);
        } else {
            code = 400;
            body = "bad action";
        }
        byte[] bytes = body.getBytes("UTF-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
