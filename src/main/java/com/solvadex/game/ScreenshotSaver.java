/*
 * Dumps the renderer's shared pixel buffer to a temporary file in a fairydale folder on external
 * storage. It then hands that file to the SaveScreen wakeful service with a crop rectangle inset
 * 100 pixels from each edge of the view. The result comes back through a ScreenShotResultReceiver
 * bound to RunGame's handler. Finally, it re-enables screenshots and stamps the last visit and
 * save times with one shared timestamp.
 */
package com.solvadex.game;

import android.content.Intent;
import android.os.Environment;

import com.solvadex.game.data.GameState;
import com.solvadex.services.wakeful.SaveScreen;
import com.commonsware.cwac.wakeful.WakefulIntentService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class ScreenshotSaver implements Runnable {

    ScreenshotSaver(GlRenderer parent) {
        renderer = parent;
    }

    final GlRenderer renderer;
    @Override
    public void run() {
        // The crop removes 100 pixels from each side; for example, a 1280x720 view gives a
        // 1080x520 region at x=100, y=100.
        int w = ScreenHelper.viewWidth - 200;
        int h = ScreenHelper.viewHeight - 200;

        File path = new File(Environment.getExternalStorageDirectory() + File.separator + "fairydale" + File.separator);
        // Make sure the path directory exists.
        if(!path.exists())
            path.mkdirs();
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "fairydale" + File.separator, "screentmp");


        try {
            // createNewFile leaves an existing screentmp in place, and FileOutputStream then
            // truncates it, so each run overwrites the previous dump.
            file.createNewFile();
            FileOutputStream fOut = new FileOutputStream(file);
            // Rewinding to 0 copies the whole buffer up to its limit, whatever earlier reads left
            // in the position.
            GlRenderer.pixelBuffer.position(0);
            byte[] arr = new byte[1024*8];
            // Copies in 8 KiB blocks and then writes the remainder; for example, 10000 bytes give
            // one 8192-byte block and an 1808-byte tail.
            while (GlRenderer.pixelBuffer.remaining() >= arr.length) {
                GlRenderer.pixelBuffer.get(arr, 0, arr.length);
                fOut.write(arr);
            }

            if (GlRenderer.pixelBuffer.remaining() > 0) {
                arr = new byte[GlRenderer.pixelBuffer.remaining()];
                GlRenderer.pixelBuffer.get(arr, 0, arr.length);
                fOut.write(arr);
            }
            fOut.flush();
            fOut.close();
        } catch (IOException e) {
            // After an IOException the stack trace is printed, and the service is still started
            // below with the same path.
            e.printStackTrace();
        }

        Intent intent = new Intent();
        intent.setClass(GlRenderer.context.getApplicationContext(), SaveScreen.class);
        intent.putExtra("w", w);
        intent.putExtra("h", h);
        intent.putExtra("y", 100);
        intent.putExtra("x", 100);
        intent.putExtra("filepath", Environment.getExternalStorageDirectory() + File.separator + "fairydale" + File.separator + "screentmp");
        intent.putExtra("rr", new ScreenShotResultReceiver(RunGame.getInstance().handler));
        WakefulIntentService.sendWakefulWork(GlRenderer.context, intent);
        // These state updates happen once the work is queued, not when the service finishes.
        GameState.screenshotAllowed = true;
        GameState.lastVisitTime = System.currentTimeMillis();
        GameState.lastSaveTime = GameState.lastVisitTime;
    }
}
