/*
 * Keeps one Paint per font and size and reuses it. Each call then combines the two glyphs' ink
 * bounds with the pair's measured widths into a single gap.
 */
package com.solvadex.game.data;

import java.util.HashMap;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.solvadex.game.SurfaceView;

/**
 * Spacing between two glyphs as TexFont lays them out: from the ink right edge of the first to the
 * ink left edge of the second, with the font's own advance and pair kerning, measured with the
 * same TTF asset and size that TexFont renders.
 */
public class FontHelper {
	private static final HashMap<String, Paint> paints = new HashMap<String, Paint>();

	public static float getKerning(String font, char first, char second, int size) {
		Paint paint;
		synchronized (paints) {
			// Font path and size form the key, so the same font at 20 and at 24 gets two Paints.
			String key = font + "_" + size;
			paint = paints.get(key);
			if (paint == null) {
				paint = new Paint(Paint.ANTI_ALIAS_FLAG);
				paint.setTextSize(size);
				paint.setTypeface(Typeface.createFromAsset(SurfaceView.getAssetManager(), font));
				paints.put(key, paint);
			}
		}
		// Measurements on one cached Paint run one at a time, while different keys do not block
		// each other.
		synchronized (paint) {
			Rect a = new Rect();
			Rect b = new Rect();
			paint.getTextBounds(String.valueOf(first), 0, 1, a);
			paint.getTextBounds(String.valueOf(second), 0, 1, b);
			// A space has no ink: TexFont gives it the width size * 2 / 5 from its origin.
			float advance = paint.measureText("" + first + second) - paint.measureText(String.valueOf(second));
			float firstRight = first == ' ' ? size * 2 / 5 : a.right;
			float secondLeft = second == ' ' ? 0 : b.left;
			// At size 20: an advance of 12, a first ink right of 10 and a second ink left of 1
			// give 12 + 1 - 10 = 3. A leading space uses 20 * 2 / 5 = 8 as its right edge; the
			// division is on ints, so size 22 also gives 8.
			return advance + secondLeft - firstRight;
		}
	}
}
