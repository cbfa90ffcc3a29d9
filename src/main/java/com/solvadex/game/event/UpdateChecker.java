/*
 * Runnable singleton that starts a background VersionCheckTask on each run until the version has
 * been confirmed once; the task reposts this instance to retry when a check fails.
 */
package com.solvadex.game.event;

import java.util.concurrent.atomic.AtomicBoolean;

public class UpdateChecker implements Runnable {

    private volatile static UpdateChecker instance = null;
    /**
     * Set by VersionCheckTask once a reply has been read; after that, run does nothing.
     */
    static volatile AtomicBoolean versionVerified = new AtomicBoolean(false);
    /** Where VersionCheckTask asks for the newest version (a placeholder host; tests point it at a stand-in). */
    public static String versionUrl = "http://api.update-server.example/getversion.php";

    private UpdateChecker() {
    }

    public static UpdateChecker getInstance() {
        UpdateChecker result;

        if (instance != null) {
            result = instance;
        }
        else {
            instance = new UpdateChecker();
            result = instance;
        }

        return result;
    }

    @Override
    public void run() {
        if (!versionVerified.get()) {
            new VersionCheckTask(this).execute();
        }
    }
}
