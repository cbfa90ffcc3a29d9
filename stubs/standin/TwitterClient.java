// Stand-in for a Twitter client library (the code names none; RunGame.twitter holds the client of
// the signed-in player). The sign-in is Twitter's, which is not here: signIn signs nobody in, so
// the sign-in ends cancelled. Only a test's own call (setTestSignIn) lets it succeed. A client
// keeps the tweets it is handed in place of sending them.
package standin;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TwitterClient {
    private static boolean testSignIn;

    /** The tweets handed to this client, oldest first, and the picture of each (null for none). */
    public final List<String> tweets = Collections.synchronizedList(new ArrayList<String>());
    public final List<File> pictures = Collections.synchronizedList(new ArrayList<File>());

    /** Test hook: whether Twitter signs the player in. */
    public static synchronized void setTestSignIn(boolean signIn) {
        testSignIn = signIn;
    }

    /** Whether the player signed in to Twitter. */
    public static synchronized boolean signIn() {
        return testSignIn;
    }

    /** Tweets text, with the picture file when there is one. */
    public synchronized void updateStatus(String text, File picture) {
        tweets.add(text);
        pictures.add(picture);
    }
}
