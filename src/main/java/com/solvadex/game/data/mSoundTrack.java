/*
 * Plays sound effects and tracks through MediaPlayerWrapper, gated by the global
 * GameState.soundEnabled flag. Every method first copies that flag into
 * MediaPlayerWrapper.recoveryEnabled, so turning sound off also switches off player recovery, then
 * acquires a wrapper for a sound name and plays it only when acquire returns non-null. The
 * object-based methods decide the sound, or whether to play at all, from the exact runtime class
 * of the position.
 */
package com.solvadex.game.data;

import android.graphics.PointF;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.Tile;

//--------------------------------------------
// @Note : play sound fx
//--------------------------------------------
public class mSoundTrack
{
	public static void playAtPoint(PointF pt, String sound_name)
	{
		// Copied before the check so the recovery flag follows the sound setting even when nothing
		// is played.
		MediaPlayerWrapper.recoveryEnabled = GameState.soundEnabled;
		if (GameState.soundEnabled)
		{
			MediaPlayerWrapper mr = MediaPlayerWrapper.acquire(sound_name);
			if (null != mr) mr.play();
		}
	}

	public static void playAtTile(Tile tile, String sound_name)
	{
		MediaPlayerWrapper.recoveryEnabled = GameState.soundEnabled;
		if (GameState.soundEnabled)
		{
			MediaPlayerWrapper mr = MediaPlayerWrapper.acquire(sound_name);
			if (null != mr) mr.play();
		}
	}

    public static void playObjectSound(ObjectPosition pos)
    {
        MediaPlayerWrapper.recoveryEnabled = GameState.soundEnabled;
        if (GameState.soundEnabled)
        {
            // Exact class comparison, not instanceof, so a position whose class is none of the
            // three listed ones matches no branch and plays nothing.
            if (pos.getClass() == ObjectPosition.class)
            {
                // Buildings use the icon name from their building info as the sound name; a
                // missing object, missing info or an empty name skips playback.
                MapObject obj = (MapObject) pos.drawObject;
                if (obj != null && obj.buildingInfo != null)
                {
                    BuildingInfo info = obj.buildingInfo;
                    if(!info.iconName.equals(""))
                    {
                        MediaPlayerWrapper mr = MediaPlayerWrapper.acquire(info.iconName);
                        if (null != mr) mr.play();
                    }
                }
            }
            else if(pos.getClass()==AnimatedObjectPosition.class)
            {

                AnimatedObject obj = (AnimatedObject)pos.drawObject;
                if (obj != null)
                {
                    // Animated characters get their sound name from CommonHelper.getCharSound; an
                    // empty result means no sound is played.
                    String sound_name = CommonHelper.getCharSound((AnimatedObjectPosition)pos);
                    if (!sound_name.equals(""))
                    {
                        MediaPlayerWrapper mr = MediaPlayerWrapper.acquire(sound_name);
                        if (null != mr) mr.play();
                    }
                }
            }
            else if(pos.getClass()==FlyingObjectPosition.class)
            {

            }
        }
    }

    public static void playObjectSoundNamed(ObjectPosition pos, String sound_name)
    {
        MediaPlayerWrapper.recoveryEnabled = GameState.soundEnabled;
        if (GameState.soundEnabled)
        {
            // All three branches play the given name the same way; the class checks only keep
            // positions of other classes silent.
            if (pos.getClass() == ObjectPosition.class)
            {
                MediaPlayerWrapper mr = MediaPlayerWrapper.acquire(sound_name);
                if (null != mr) mr.play();
            }
            else if(pos.getClass()==AnimatedObjectPosition.class)
            {
                MediaPlayerWrapper mr = MediaPlayerWrapper.acquire(sound_name);
                if (null != mr) mr.play();
            }
            else if(pos.getClass()==FlyingObjectPosition.class)
            {
                MediaPlayerWrapper mr = MediaPlayerWrapper.acquire(sound_name);
                if (null != mr) mr.play();
            }
        }
    }

	public static void playSound(String sound_name) 
	{
		MediaPlayerWrapper.recoveryEnabled = GameState.soundEnabled;
		if (GameState.soundEnabled)
		{
            MediaPlayerWrapper mr = MediaPlayerWrapper.acquire(sound_name);
            if (null != mr) mr.play();
		}
	}

    /**
     * Tracks use the same acquire-and-play path as sound effects and are likewise skipped while
     * sound is disabled.
     */
    public static void playTrack(String track_name)
    {
        MediaPlayerWrapper.recoveryEnabled = GameState.soundEnabled;
        if (GameState.soundEnabled)
        {
            MediaPlayerWrapper mr = MediaPlayerWrapper.acquire(track_name);
            if (null != mr) mr.play();
        }
    }
}
