// Stand-in for com.facebook.Request of the Facebook Android SDK 3.x: a Graph API request. There is
// no Facebook here: executing a request of an open session keeps it (executed) in place of sending
// it; a request of a session that is not open goes nowhere, as Facebook takes none from it.
package com.facebook;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Request {
    /** The requests executed for an open session, oldest first. */
    public static final List<Request> executed = Collections.synchronizedList(new ArrayList<Request>());

    private final Session session;
    private final String graphPath;
    private final Bundle parameters;

    /**
     * The httpMethod argument is dropped, unlike the SDK's Request, which keeps it.
     */
    public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod) {
        this.session = session;
        this.graphPath = graphPath;
        this.parameters = parameters;
    }

    public String getGraphPath() {
        return graphPath;
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void executeAsync() {
        if (session != null && session.isOpened()) {
            executed.add(this);
        }
    }
}
