// Stand-in for the referral server ReferrerPromo asks (ServiceConstants.referralServerUrl). A GET
// "?a=1&referrerId=<code>&referralId=<own id>" registers the player <own id> as brought by the
// player whose code is <code>: it answers "2" (REGISTER_OK) when the code is a known player's and
// the player was not registered before, else "3" (REGISTER_DENY) and the reason on the next line.
// A registration gives the code's owner an award. "?a=2&referrerId=<own id>" answers "4"
// (GIVE_AWARDS) and one "item count id" line per award not given before, or "0" (NONE).
// Listens on 127.0.0.1.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ReferralServerStandIn {
    private final Set<String> players = new HashSet<String>();
    private final Set<String> registered = new HashSet<String>();
    private final Map<String, List<String>> awards = new HashMap<String, List<String>>();
    private final int awardItem;
    private final int awardCount;
    private int nextAwardId = 1;
    private final HttpServer server;

    /** awardItem/awardCount: what the owner of a code gets for each player who registers it. */
    public ReferralServerStandIn(int awardItem, int awardCount) throws IOException {
        this.awardItem = awardItem;
        this.awardCount = awardCount;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/referral", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/referral";
    }

    /** A player known to the server, whose id is his referral code. */
    public synchronized void addPlayer(String id) {
        players.add(id);
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized String answer(Map<String, String> q) {
        String referrer = q.get("referrerId");
        if ("1".equals(q.get("a"))) {
            String referral = q.get("referralId");
            if (referrer == null || !players.contains(referrer)) {
                return "3\nUnknown code";
            }
            if (referrer.equals(referral) || !registered.add(referral)) {
                return "3\nThis code cannot be registered again";
            }
            if (!awards.containsKey(referrer)) {
                awards.put(referrer, new ArrayList<String>());
            }
            awards.get(referrer).add(awardItem + " " + awardCount + " " + nextAwardId++);
            return "2";
        }
        if ("2".equals(q.get("a"))) {
            List<String> due = awards.remove(referrer);
            if (due == null || due.isEmpty()) {
                return "0";
            }
            return "4\n" + String.join("\n", due);
        }
        return "1\nBad request";
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = Query.parse(ex.getRequestURI().getRawQuery(), new HashMap<String, String>());
        byte[] body = answer(q).getBytes("UTF-8");
        ex.sendResponseHeaders(200, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
        ex.close();
    }
}
