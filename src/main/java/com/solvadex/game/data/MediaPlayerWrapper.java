/*
 * Keeps named pools of Android MediaPlayer wrappers; each createPool call fills a pool with
 * wrappers that share one raw resource or asset, a looping flag and a volume. prepareAll (or
 * retryFailed) builds a fresh MediaPlayer per wrapper and starts asynchronous preparation. acquire
 * hands out an idle wrapper, and play, pause and stop move it through the PlayerState values kept
 * in state. Every live MediaPlayer is registered in playersByPlayerHash under its hashCode, which
 * is how pauseAll, resumeAll, retryFailed and releaseAll reach all players at once. The static
 * paused flag, set by pauseAll and releaseAll and cleared by resumeAll and by retryFailed when
 * recovery is on, makes play, pause and stop refuse while it is true.
 */
package com.solvadex.game.data;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class MediaPlayerWrapper {

    //region Static members
    public static Context appContext;

    /**
     * Minimum time since a wrapper was last handed out before acquire may hand it out again.
     */
    private static final long reuseDelayMs = 1000;

    private static boolean paused = false;

    /**
     * Keyed by the Integer hashCode of the wrapper's current MediaPlayer, not by the wrapper;
     * recreatePlayer removes the old key before releasing a player and adds the key of the new
     * one.
     */
    static HashMap playersByPlayerHash = new HashMap();

    /**
     * Pool key to an ArrayList of wrappers in creation order; acquire scans in this order, so
     * earlier wrappers are preferred.
     */
    private static HashMap poolsByKey = new HashMap();
    private static HashMap poolSizes = new HashMap();
    /**
     * Wrapper to the time of its first failed re-prepare in retryFailed; later failures keep that
     * first time.
     */
    static HashMap failedAt = new HashMap();

    /**
     * retryFailed does nothing unless this is true.
     */
    public static boolean recoveryEnabled = false;
    //endregion

    //region Static methods

    public static long getDuration(String poolKey) {
        // Reads the duration of the first wrapper in the pool; a missing pool, an empty pool, or a
        // null duration (which fails when unboxed into the long) each end in the catch and give 0.
        long result = 0;

        try {
            ArrayList pool = (ArrayList) poolsByKey.get(poolKey);

            MediaPlayerWrapper player = (MediaPlayerWrapper) pool.get(0);

            result = player.duration;
        } catch (Exception e) {
        }

        return result;
    }


    public static void prepareAll() {
        // Each wrapper is prepared in its own try, so one source that fails to open does not stop
        // the rest; because prepare begins with recreatePlayer, every pooled wrapper ends up with
        // a new MediaPlayer.
        for (Iterator iterator = poolsByKey.keySet().iterator(); iterator.hasNext(); ) {
            String poolKey = (String) iterator.next();


            ArrayList pool = (ArrayList) poolsByKey.get(poolKey);
            for (Iterator iterator2 = pool.iterator(); iterator2.hasNext(); ) {
                MediaPlayerWrapper player = (MediaPlayerWrapper) iterator2.next();
                try {
                    player.prepare();
                } catch (Exception e) {
                }

            }

        }
    }

    public static boolean createPool(String poolKey, boolean looping, int capacity, int resourceId, float volume) {

        boolean result = false;

        // Proceeds when the key is new or the pool holds fewer than capacity wrappers, and then
        // appends capacity new wrappers to whatever is already there; returns false without
        // changes when the pool already holds capacity or more.
        if (!poolsByKey.containsKey(poolKey) || ((ArrayList) poolsByKey.get(poolKey)).size() < capacity) {

            if (!poolsByKey.containsKey(poolKey)) {
                poolsByKey.put(poolKey, new ArrayList());
            }
            poolSizes.put(poolKey, capacity);

            for (int i = 0; i < capacity; i++) {
                // New wrappers start in state None with no MediaPlayer; nothing can play until
                // prepare has run.
                MediaPlayerWrapper player = new MediaPlayerWrapper(poolKey, looping);
                player.resourceId = new Integer(resourceId);
                player.leftVolume = volume;
                player.rightVolume = volume;

                ((ArrayList) poolsByKey.get(poolKey)).add(player);

            }

            result = true;
        }
        return result;
    }

    public static boolean createPool(String poolKey, boolean looping, int capacity, String assetPath, float volume) {

        boolean result = false;

        // Same rules as the resource overload; only assetPath is set, so prepare takes its asset
        // branch.
        if (!poolsByKey.containsKey(poolKey) || ((ArrayList) poolsByKey.get(poolKey)).size() < capacity) {

            if (!poolsByKey.containsKey(poolKey)) {
                poolsByKey.put(poolKey, new ArrayList());
            }
            poolSizes.put(poolKey, capacity);

            for (int i = 0; i < capacity; i++) {
                MediaPlayerWrapper player = new MediaPlayerWrapper(poolKey, looping);
                player.assetPath = new String(assetPath);
                player.leftVolume = volume;
                player.rightVolume = volume;


                ((ArrayList) poolsByKey.get(poolKey)).add(player);

            }

            result = true;
        }
        return result;
    }

    public static MediaPlayerWrapper acquire(String poolKey) {
        long now = System.currentTimeMillis();

        MediaPlayerWrapper result = null;

        ArrayList pool;

        if (poolsByKey.containsKey(poolKey)) {
            pool = (ArrayList) poolsByKey.get(poolKey);

            // Takes the first wrapper that is not playing and was last handed out more than
            // reuseDelayMs ago, stamping lastUsed. Example: lastUsed 5000 and now 5800 gives 800,
            // so it is skipped; now 6001 gives 1001, so it is taken. New wrappers have lastUsed 0
            // and pass at once. Returns null for an unknown key or when none qualifies; state is
            // not checked, so the result may still be preparing and refuse play.
            for (Iterator iterator = pool.iterator(); iterator.hasNext(); ) {
                MediaPlayerWrapper obj = (MediaPlayerWrapper) iterator.next();

                if (!obj.playing) {

                    if ((now - obj.lastUsed) > reuseDelayMs) {
                        result = obj;
                        result.lastUsed = now;
                        break;
                    }
                }
            }

        }

        return result;
    }

    public static void pauseAll() {
        // Only Started players are paused; their position goes into savedPosition and
        // resumePending is set. playing is left true, so acquire still treats them as busy.
        paused = true;

        for (Iterator iterator = playersByPlayerHash.entrySet().iterator(); iterator.hasNext(); ) {
            java.util.Map.Entry entry = (java.util.Map.Entry) iterator.next();
            if (((MediaPlayerWrapper) entry.getValue()).state == PlayerState.Started) {
                ((MediaPlayerWrapper) entry.getValue()).savedPosition = ((MediaPlayerWrapper) entry.getValue()).player.getCurrentPosition();
                ((MediaPlayerWrapper) entry.getValue()).resumePending = true;

                ((MediaPlayerWrapper) entry.getValue()).player.pause();
                ((MediaPlayerWrapper) entry.getValue()).state = PlayerState.Paused;

            }
        }
    }

    public static void resumeAll() {
        // Restarts every player in Paused, including ones paused individually through pause(), not
        // just those paused by pauseAll.
        paused = false;

        for (Iterator iterator = playersByPlayerHash.entrySet().iterator(); iterator.hasNext(); ) {
            java.util.Map.Entry entry = (java.util.Map.Entry) iterator.next();
            if (((MediaPlayerWrapper) entry.getValue()).state == PlayerState.Paused) {
                ((MediaPlayerWrapper) entry.getValue()).resumePending = true;

                ((MediaPlayerWrapper) entry.getValue()).player.start();
                ((MediaPlayerWrapper) entry.getValue()).playing = true;
                ((MediaPlayerWrapper) entry.getValue()).state = PlayerState.Started;

            }
        }
    }

    public static void retryFailed() {
        if (recoveryEnabled == true) {
            // try to recover failed players

            // convert in array because prepare method changes the collection contents.
            ArrayList list = new ArrayList();
            for (Iterator iterator = playersByPlayerHash.entrySet().iterator(); iterator.hasNext(); ) {
                java.util.Map.Entry entry = (java.util.Map.Entry) iterator.next();

                list.add(entry.getValue());

            }

            for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
                MediaPlayerWrapper obj = (MediaPlayerWrapper) iterator.next();

                // Paused, Stopped and Error wrappers get a brand-new MediaPlayer through prepare,
                // so they start over rather than from savedPosition; wrappers in other states are
                // left alone.
                switch (obj.state) {
                    case Paused:
                    case Stopped:
                    case Error:
                        try {
                            obj.prepare();
                        } catch (Exception e) {
                            if (!failedAt.containsKey(obj)) {
                                failedAt.put(obj, System.currentTimeMillis());
                            }
                        }
                        break;
                }
            }

            // Recovery lifts the global pause so the rebuilt players can be played again.
            paused = false;
        }
    }

    public static void releaseAll() {
        // Each MediaPlayer is released and dropped and its wrapper set to None, but the map
        // entries stay. retryFailed skips state None, so prepareAll is what rebuilds these
        // players.
        paused = true;

        for (Iterator iterator = playersByPlayerHash.entrySet().iterator(); iterator.hasNext(); ) {
            java.util.Map.Entry entry = (java.util.Map.Entry) iterator.next();
            if (((MediaPlayerWrapper) entry.getValue()).player != null) {
                ((MediaPlayerWrapper) entry.getValue()).player.release();
                ((MediaPlayerWrapper) entry.getValue()).player = null;
                ((MediaPlayerWrapper) entry.getValue()).state = PlayerState.None;
            }
        }
    }
    //endregion

    //region Static listeners

    static final MediaPlayer.OnSeekCompleteListener stopSeekListener
            = new SeekCompleteIdleListener();

    /**
     * Listener objects are static and shared by every wrapper; stopSeekListener is attached in
     * stop, errorListener in recreatePlayer and preparedListener in prepare.
     */
    static final MediaPlayer.OnSeekCompleteListener seekListener
            = new SeekCompleteStartListener();

    static final MediaPlayer.OnCompletionListener completionListener
            = new MediaPlayerCompletionListener();

    private final static MediaPlayer.OnErrorListener errorListener
            = new MediaPlayerErrorListener();

    private final static MediaPlayer.OnPreparedListener preparedListener
            = new MediaPlayerPreparedListener();

    //endregion

    //region Fields
    boolean looping;
    //endregion

    //region Constructors
    public MediaPlayerWrapper() {

    }

    /**
     * Used only by createPool; the public no-argument constructor leaves both sources null, so
     * prepare on such a wrapper throws.
     */
    private MediaPlayerWrapper(String poolKey, boolean looping) {
        this.poolKey = poolKey;
        this.looping = looping;
    }
    //endregion

    //region Member fields

    private Integer resourceId = null;
    /**
     * prepare checks resourceId first and uses assetPath only when no resource id is set.
     */
    private String assetPath = null;

    /**
     * Millisecond position captured by pauseAll.
     */
    Integer savedPosition = null;

    boolean resumePending = false;

    /**
     * Set by play and resumeAll, cleared by pause, stop and recreatePlayer; acquire skips wrappers
     * where it is true.
     */
    boolean playing = false;

    //endregion

    //region Internal fields

    float leftVolume = 1;
    /**
     * Applied on every play, because the MediaPlayer may have been replaced since the last start.
     */
    float rightVolume = 1;
    //endregion


    //region Private fields

    private String poolKey;

    //endregion

    //region Internal properties
    private MediaPlayer player = null;

    /**
     * getDuration reports 0 while this is null.
     */
    Integer duration = null;
    //endregion

    //region Internal fields

    PlayerState state = PlayerState.None;

    long lastUsed = 0;

    //endregion

    //region Private methods

    private void recreatePlayer() {
        // The old player's hash key is removed before release, and the new player gets the error
        // listener before any data source is set.
        if (player != null) {

            if (playersByPlayerHash.containsKey(player.hashCode())) {
                playersByPlayerHash.remove(player.hashCode());
            }
            player.release();
            player = null;

            state = PlayerState.None;

        }
        MediaPlayer player = new MediaPlayer();

        state = PlayerState.IdleCreated;
        // A new player is never playing, whatever the wrapper was doing before.
        playing = false;

        playersByPlayerHash.put(player.hashCode(), this);

        this.player = player;

        this.player.setOnErrorListener(errorListener);
    }

    //endregion

    //region Internal methods

    final void prepare() throws Exception {

        // Always starts from a new MediaPlayer, so prepare can be called on a wrapper in any
        // state.
        recreatePlayer();

        if (resourceId != null) {
            // Raw resources are opened as a slice of the package file, so the data source needs
            // the descriptor's start offset and length, not just its file descriptor.
            AssetFileDescriptor descriptor = appContext.getResources().
                    openRawResourceFd(resourceId);

            player.setDataSource(descriptor.getFileDescriptor(),
                    descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
        } else {
            if (assetPath != null) {
                AssetFileDescriptor descriptor = appContext.getAssets().openFd(assetPath);
                player.setDataSource(descriptor.getFileDescriptor(),
                        descriptor.getStartOffset(), descriptor.getLength());


            } else {
                // Reached for a wrapper with neither a resource id nor an asset path.
                throw new Exception("nothing to play");
            }
        }

        state = PlayerState.Initialized;

        this.player.setOnPreparedListener(preparedListener);

        // prepareAsync returns at once; the state stays Preparing, and play refuses until it has
        // moved to Prepared.
        player.prepareAsync();

        state = PlayerState.Preparing;
    }

    //endregion

    //region Public methods

    public boolean play() {
        boolean result = false;

        // Refuses during a global pause or when already playing; otherwise starts only from
        // Prepared, Paused or PlaybackCompleted, so an idle, preparing or stopped wrapper returns
        // false.
        if (paused == true || playing) {
            result = false;
        } else {

            if (state == PlayerState.Prepared || state == PlayerState.Paused ||
                    state == PlayerState.PlaybackCompleted) {

                player.setVolume(leftVolume, rightVolume);

                player.setLooping(looping);

                player.start();

                playing = true;

                state = PlayerState.Started;
                result = true;

            }
        }

        return result;
    }

    public boolean pause() {
        boolean result = false;

        // Pauses only a wrapper marked as playing whose state is Started.
        if (paused == true || !playing) {
            result = false;
        } else {

            if (state == PlayerState.Started) {
                player.pause();

                playing = false;

                state = PlayerState.Paused;
                result = true;
            }

        }

        return result;
    }

    public boolean stop() {
        boolean result = false;

        if (paused == true || playing == false) {
            result = false;
        } else {

            if (state == PlayerState.Paused || state == PlayerState.Started) {
                // A stopped MediaPlayer must be prepared again before it can start, so
                // prepareAsync runs right after stop and the same player becomes reusable without
                // being recreated.
                player.setOnSeekCompleteListener(stopSeekListener);
                state = PlayerState.Stopped;
                player.stop();

                state = PlayerState.Preparing;

                player.prepareAsync();

                playing = false;
                result = true;
            }

        }

        return result;
    }

    //endregion


}
