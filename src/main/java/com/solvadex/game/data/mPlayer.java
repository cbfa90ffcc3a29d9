/*
 * Instance facade over MediaPlayerWrapper's static pools: duration queries forward directly, and
 * each play call creates a pool for an asset path, identified either by a player count or by a
 * name. Variants without a volume delegate to the volume versions with 1.0f, applied as the volume
 * value passed to createPool.
 */
package com.solvadex.game.data;

import android.content.Context;

public class mPlayer {

    public mPlayer() { }

    public long getDuration(String assetPath) {
        return(MediaPlayerWrapper.getDuration(assetPath));
    }

    public void releaseAll() {
    }

    public void play(Context context, int playerCount, String assetPath, boolean isLooping, boolean ignoreDuplicates, boolean rampUsing) {
        this.playWithVolume(context, playerCount, assetPath, isLooping, ignoreDuplicates, rampUsing, 1.0f);
    }

    public void playWithVolume(Context context, int playerCount, String assetPath, boolean isLooping, boolean ignoreDuplicates, boolean rampUsing, float leftAndRightVolume) {
        // ignoreDuplicates only chooses the third createPool argument, 1 when set and 3 otherwise;
        // everything else is passed through unchanged.
        if (ignoreDuplicates) {
            if (!MediaPlayerWrapper.createPool(assetPath, isLooping, 1, playerCount, leftAndRightVolume)) {
            }
        } else {
            if (!MediaPlayerWrapper.createPool(assetPath, isLooping, 3, playerCount, leftAndRightVolume)) {
            }
        }
    }

    public void playByName(Context context, String name, String assetPath, boolean isLooping, boolean ignoreDuplicates, boolean rampUsing) {
        this.playByNameWithVolume(context, name, assetPath, isLooping, ignoreDuplicates, rampUsing, 1.0f);
    }

    /**
     * Same as playWithVolume, but the pool is identified by the name string instead of a player
     * count, using the String overload of createPool.
     */
    public void playByNameWithVolume(Context context, String name, String assetPath, boolean isLooping, boolean ignoreDuplicates, boolean rampUsing, float leftAndRightVolume) {
        if (ignoreDuplicates) {
            if (!MediaPlayerWrapper.createPool(assetPath, isLooping, 1, name, leftAndRightVolume)) {
            }
        } else {
            if (!MediaPlayerWrapper.createPool(assetPath, isLooping, 3, name, leftAndRightVolume)) {
            }
        }
    }

}
