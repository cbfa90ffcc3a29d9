/*
 * Touch states carry no data; NONE means no gesture.
 */
package com.solvadex.game;

/**
 * What the finger currently on SurfaceView is doing.
 */
public enum GestureType {
	NONE,
	TAP,
	MOVE,
	SCROLL,
	SCALE
}
