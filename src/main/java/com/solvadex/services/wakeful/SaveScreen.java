/*
 * Wakeful service that crops a raw GL framebuffer dump into a top-down bitmap and writes it as a
 * PNG next to the dump. The result goes back through the ResultReceiver in "rr": code 0 with the
 * PNG path in "filepath" on success, code 1 with an empty Bundle on any failure.
 */
package com.solvadex.services.wakeful;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.commonsware.cwac.wakeful.WakefulIntentService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Turns the raw RGBA dump of the GL view at "filepath" (rows bottom-up, as glReadPixels gives
 * them) into a PNG of the w x h area starting x, y pixels in from the top-left corner. The view is
 * w + 2x by h + 2y pixels. Answers through "rr": 0 with "filepath" of the PNG, or 1.
 */
public class SaveScreen extends WakefulIntentService {
	public SaveScreen() {
		super("SaveScreen");
	}

	@Override
	protected void doWakefulWork(Intent intent) {
		// Missing extras default to 0, which the size check below rejects.
		int w = intent.getIntExtra("w", 0);
		int h = intent.getIntExtra("h", 0);
		int x = intent.getIntExtra("x", 0);
		int y = intent.getIntExtra("y", 0);
		String path = intent.getStringExtra("filepath");
		ResultReceiver rr = intent.getParcelableExtra("rr");
		Bundle result = new Bundle();
		int code = 1;
		try {
			// For example, w=100, h=50, x=10, y=5 give a 120 x 60 view and need 120*60*4 = 28800
			// bytes.
			int fullWidth = w + 2 * x;
			int fullHeight = h + 2 * y;
			File raw = new File(path);
			byte[] data = new byte[(int) raw.length()];
			FileInputStream in = new FileInputStream(raw);
			try {
				int off = 0, n;
				// read() may return fewer bytes than asked, so it loops until the array is full or
				// the stream ends.
				while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
					off += n;
				}
			} finally {
				in.close();
			}
			if (w <= 0 || h <= 0 || data.length < fullWidth * fullHeight * 4) {
				throw new IOException("screen dump too small: " + data.length);
			}
			int[] pixels = new int[w * h];
			ByteBuffer buf = ByteBuffer.wrap(data);
			for (int row = 0; row < h; row++) {
				// row 0 of the picture is the top; the dump starts with the bottom row
				int srcRow = fullHeight - 1 - (y + row);
				for (int col = 0; col < w; col++) {
					// Four bytes per pixel: the row start plus the x offset plus the column.
					int p = (srcRow * fullWidth + x + col) * 4;
					int r = buf.get(p) & 0xff, g = buf.get(p + 1) & 0xff, b = buf.get(p + 2) & 0xff, a = buf.get(p + 3) & 0xff;
					// The RGBA bytes are repacked into the ARGB int layout that createBitmap
					// expects.
					pixels[row * w + col] = (a << 24) | (r << 16) | (g << 8) | b;
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
			// The millisecond timestamp gives each capture its own name in the dump's folder.
			File png = new File(raw.getParentFile(), "screenshot_" + System.currentTimeMillis() + ".png");
			FileOutputStream out = new FileOutputStream(png);
			try {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				out.close();
			}
			bitmap.recycle();
			result.putString("filepath", png.getAbsolutePath());
			// Set only after the PNG is written, so any exception above leaves code 1.
			code = 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (rr != null) {
			rr.send(code, result);
		}
	}
}
