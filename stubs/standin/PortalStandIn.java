// Stand-in for the FunZay portal server (GameValuesProviderBase.host): answers the signed login
// GET /init (checks the sig of LoginManager over the other parameters with the game's consumer
// secret; 200 and a session cookie, else 401), and, for a caller holding that cookie, the pages the
// portal view loads: the main page "/" (posts main_view_ready), the hidden page "/scripts" (defines
// onSDKStart, onSDKResume and jsBridge, whose calls come back as GET /bridge, and posts
// fzclient_ready) and "/notification". Listens on 127.0.0.1; every request is kept in requests.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

public class PortalStandIn {
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final HttpServer server;
    private final String consumerSecret;
    private final List<String> sessions = Collections.synchronizedList(new ArrayList<String>());

    public PortalStandIn(String consumerSecret) throws IOException {
        this.consumerSecret = consumerSecret;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), query = ex.getRequestURI().getRawQuery();
        requests.add(path + (query == null ? "" : "?" + query));
        int code = 200;
        String body;
        if (path.equals("/init")) {
            if (signed(query)) {
                String session = "s" + sessions.size();
                sessions.add(session);
                ex.getResponseHeaders().add("Set-Cookie", "fzsession=" + session + "; Path=/");
                body = "ok";
            } else {
                code = 401;
                body = "bad signature";
            }
        } else if (!loggedIn(ex.getRequestHeaders().getFirst("Cookie"))) {
            code = 401;
            body = "not logged in";
        } else if (path.equals("/")) {
            body = page("<div id='games'>Games</div>", "FzClient.postMessage('main_view_ready');");
        } else if (path.equals("/scripts")) {
            body = page("", "function call(n,a){var x=new XMLHttpRequest();x.open('GET','/bridge?call='+n+'&args='"
                    + "+encodeURIComponent(JSON.stringify(a)));x.send();}"
                    + "function onSDKStart(){call('start',[]);} function onSDKResume(){call('resume',[]);}"
                    + "var jsBridge={savePayment:function(){call('savePayment',[].slice.call(arguments));},"
                    + "setPlayerLevel:function(l){call('setPlayerLevel',[l]);},"
                    + "updatePushToken:function(t){call('updatePushToken',[t]);}};"
                    + "FzClient.postMessage('fzclient_ready');");
        } else if (path.equals("/notification")) {
            body = page("<div>Welcome</div>", "");
        } else if (path.equals("/bridge")) {
            body = "ok";
        } else {
            code = 404;
            body = "not found";
        }
        byte[] bytes = body.getBytes("UTF-8");
        ex.getResponseHeaders().add("Content-Type", code == 200 && !body.equals("ok") ? "text/html; charset=utf-8" : "text/plain");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String page(String html, String script) {
        return "<html><body>" + html + "<script>" + script + "</script></body></html>";
    }

    private boolean loggedIn(String cookie) {
        if (cookie != null) {
            for (String part : cookie.split(";\\s*")) {
                if (part.startsWith("fzsession=") && sessions.contains(part.substring(10))) return true;
            }
        }
        return false;
    }

    /** The md5 of the parameters but sig sorted by name as name=value, then the consumer secret. */
    private boolean signed(String query) throws IOException {
        TreeMap<String, String> params = Query.parse(query, new TreeMap<String, String>());
        String sig = params.remove("sig");
        StringBuilder text = new StringBuilder();
        for (String name : params.keySet()) text.append(name).append('=').append(params.get(name));
        text.append(consumerSecret);
        return params.containsKey("consumerKey") && Query.md5(text.toString()).equals(sig);
    }
}
