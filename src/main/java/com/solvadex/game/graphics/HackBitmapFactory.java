/*
 * Creates and decodes bitmaps and keeps each one it hands out in a set, so recycleAll can free
 * them together. When hackEnabled is set, each bitmap's byte size goes to VMRuntimeHack.trackFree
 * on creation and to trackAllocation on recycle. hackedBitmaps records which bitmaps were counted,
 * so the two calls pair up even for a factory built with the hack off.
 */
package com.solvadex.game.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

public class HackBitmapFactory {

	private static HackBitmapFactory instance;
	private Set bitmaps = new HashSet();
	private Set hackedBitmaps = new HashSet();
	/**
	 * Shared runtime instance
	 */
	private final static VMRuntimeHack runtime = new VMRuntimeHack();
	private final boolean hackEnabled; 

	public HackBitmapFactory(boolean hackEnabled) {
		super();
		this.hackEnabled = hackEnabled;
	}
	
	/**
	 * Lazily builds one shared factory with the hack turned on; factories made through the public
	 * constructor are separate from it.
	 */
	public static HackBitmapFactory getInstance() {
		if (instance == null) {
			instance = new HackBitmapFactory(true);
		}
		return instance;
	}

	public Bitmap createRgb565(int width, int height) {
		final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		if(hackEnabled){
			// Byte size is row bytes times height; a 100x50 RGB_565 bitmap with 200 row bytes
			// gives 10000.
			runtime.trackFree(bitmap.getRowBytes() * bitmap.getHeight());
			hackedBitmaps.add(bitmap);
		}
		bitmaps.add(bitmap);
		return bitmap;
	}

	public Bitmap decodeStream(InputStream in) {
		final Bitmap bitmap = BitmapFactory.decodeStream(in);
		if(bitmap == null){
			return null;
		}
		if(hackEnabled){
			runtime.trackFree(bitmap.getRowBytes() * bitmap.getHeight());
			hackedBitmaps.add(bitmap);
		}
		bitmaps.add(bitmap);
		return bitmap;
	}

	public void recycle(Bitmap bitmap) {
		bitmap.recycle();
		if(hackedBitmaps.contains(bitmap)){
			runtime.trackAllocation(bitmap.getRowBytes() * bitmap.getHeight());
			hackedBitmaps.remove(bitmap);
		}
		bitmaps.remove(bitmap);
	}

	public Bitmap createArgb8888(int width, int height) {
		final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		if(hackEnabled){
			runtime.trackFree(bitmap.getRowBytes() * bitmap.getHeight());
			hackedBitmaps.add(bitmap);
		}
		bitmaps.add(bitmap);
		return bitmap;
	}

	public void recycleAll() {
		// Iterates over a copy because recycle removes each bitmap from bitmaps, which would break
		// iteration over the live set.
		for (Iterator iterator = new LinkedList(bitmaps).iterator(); iterator.hasNext();) {
			Bitmap bitmap = (Bitmap) iterator.next();
			recycle(bitmap);
		}
	}
}
