/*
 * Extracts two zip archives bundled as assets onto the device when the process starts, then
 * configures push notifications. onCreate runs unpackDataArchive into the app's private data
 * directory and unpackObbArchive into the shared Android/obb folder. Both use the same
 * skip-if-exists, write-to-.part-then-rename loop, and startup waits until both finish. It then
 * sets ServiceConstants.locale for Russian-language devices, starts the push library, and installs
 * a custom notification layout, silent alerts and a fixed set of tags. Extraction failures are
 * printed and push setup failures are ignored, so neither stops the launch.
 */
package com.solvadex.game;

import android.app.Application;
import android.content.res.AssetManager;
import android.os.Environment;
import android.util.Log;

import com.solvadex.services.ServiceConstants;
import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.Logger;
import com.urbanairship.UAirship;
import com.urbanairship.push.CustomPushNotificationBuilder;
import com.urbanairship.push.PushManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class RunApllication extends Application {
	
	/**
	 * Unpacks the zip archive stored under this asset path into the app's private data directory.
	 * For example, an entry "a/b.dat" lands at <data dir>/a/b.dat. Entries whose target
	 * already exists are skipped, so later launches leave earlier files untouched. Any exception
	 * is printed and ends the extraction, and entries already written stay.
	 */
	private void unpackDataArchive() 
	{
        // One 2 KB buffer is reused for every entry, and its length also sets the
        // BufferedOutputStream size.
        byte[] buf = new byte[2048];
        AssetManager assetManager = getAssets();
        String outPathName = getApplicationInfo().dataDir + File.separator;
        try 
        {
	        // The asset is parsed as a zip stream whatever its extension; the name only locates it
	        // among the APK's assets.
	        InputStream fis = assetManager.open("db/fairydale_audio/final.mp3");
	        ZipInputStream zis = new ZipInputStream(fis);
	        ZipEntry zipEntry = null;
	        // getNextEntry positions the stream at the start of each entry's data, so the inner
	        // read loop consumes exactly one entry.
	        while ((zipEntry = zis.getNextEntry()) != null) 
	        {
	            File ext = new File(outPathName + zipEntry.getName());
	            // The check is on the final path, not on the .part file, so an entry that was only
	            // half written is extracted again on the next launch.
	            if (!ext.exists()) 
	            {
	                if (zipEntry.isDirectory()) 
	                {
	                    if (!ext.exists()) 
	                    {
                            ext.mkdirs();
	                    }
	                } 
	                else 
	                {
	                    int size = 0;
	                    // Bytes go to a sibling .part file and are renamed onto the real name only
	                    // after a full copy, so the final path appears only once the entry is
	                    // complete.
	                    File part = new File(ext.getPath() + ".part");
	                    FileOutputStream fout = new FileOutputStream(part);
	                    BufferedOutputStream bufferOut = new BufferedOutputStream(fout, buf.length);
	                    // read returns -1 at the end of the current entry, not at the end of the
	                    // whole archive.
	                    while ((size = zis.read(buf, 0, buf.length)) != -1) 
	                    {
	                    	bufferOut.write(buf, 0, size);
	                    }
	                    // Flushing and closing before the rename puts every buffered byte into the
	                    // .part file first.
	                    bufferOut.flush();
	                    bufferOut.close();
	                    part.renameTo(ext);
	                }
	            }
	        }
	        zis.close();
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
    }

	/**
	 * Uses the same extraction steps as unpackDataArchive, but reads the asset "resourses.so" and
	 * resolves entry paths under Android/obb/ on external storage; a write failure there is
	 * printed like any other exception.
	 */
	private void unpackObbArchive() 
	{
        byte[] buf = new byte[2048];
        AssetManager assetManager = getAssets();
        String outPathName = Environment.getExternalStorageDirectory() + "/" + "Android" + "/" + "obb" + "/";
        try 
        {
	        InputStream fis = assetManager.open("resourses.so");
	        ZipInputStream zis = new ZipInputStream(fis);
	        ZipEntry zipEntry = null;
	        while ((zipEntry = zis.getNextEntry()) != null) 
	        {
	            File ext = new File(outPathName + zipEntry.getName());
	            if (!ext.exists()) 
	            {
	                if (zipEntry.isDirectory()) 
	                {
	                    if (!ext.exists()) 
	                    {
                         ext.mkdirs();
	                    }
	                } 
	                else 
	                {
	                    int size = 0;
	                    File part = new File(ext.getPath() + ".part");
	                    FileOutputStream fout = new FileOutputStream(part);
	                    BufferedOutputStream bufferOut = new BufferedOutputStream(fout, buf.length);
	                    while ((size = zis.read(buf, 0, buf.length)) != -1) 
	                    {
	                    	bufferOut.write(buf, 0, size);
	                    }
	                    bufferOut.flush();
	                    bufferOut.close();
	                    part.renameTo(ext);
	                }
	            }
	        }
	        zis.close();
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
    }
	
	@Override
	public void onCreate() 
	{
		// Both extractions run synchronously on the main thread before super.onCreate, so
		// activities start only after the archives are on disk or have failed.
		unpackDataArchive();
		unpackObbArchive();
		super.onCreate();
		// Only the language code is compared, so a device set to ru-UA also selects "ru_RU"; for
		// any other language ServiceConstants.locale is left unchanged.
		if(Locale.getDefault().getLanguage().equals("ru"))
			ServiceConstants.locale="ru_RU";
		 
        // Any exception from the push setup below is swallowed, so a bad configuration leaves the
        // app running without push.
        try 
        {
	        // Setup the application and take off
	        AirshipConfigOptions options = AirshipConfigOptions.loadDefaultOptions(this);
	 
	        // Exposes the loaded config's production flag to other code through ServiceConstants.
	        ServiceConstants.pushProduction = options.inProduction;
	        UAirship.takeOff(this, options);
	        
	        // Push is enabled and the library's logging is cut to errors only, right after
	        // takeOff.
	        PushManager.enablePush();
	        Logger.logLevel = Log.ERROR;
	        
	        // Maps notifications onto this app's own layout, taking the status-bar icon, picture
	        // view, subject view and text view ids from its resources.
	        CustomPushNotificationBuilder pushNotificationBuilder = new CustomPushNotificationBuilder();
	        pushNotificationBuilder.statusBarIconDrawableId = R.drawable.notification_icon;
	        pushNotificationBuilder.layout = R.layout.notification;
	        pushNotificationBuilder.layoutIconDrawableId = R.drawable.v_check;
	        pushNotificationBuilder.layoutIconId = R.id.customNotificationPicture;
	        pushNotificationBuilder.layoutSubjectId = R.id.customNotificationSubject;
	        pushNotificationBuilder.layoutMessageId = R.id.customNotificationText;
	        
	        PushManager.shared().setNotificationBuilder(pushNotificationBuilder);
	        PushManager.shared().setIntentReceiver(UAIntentReceiver.class);
	        // Incoming pushes are shown without sound or vibration.
	        PushManager.shared().getPreferences().setSoundEnabled(false);
	        PushManager.shared().getPreferences().setVibrateEnabled(false);
	
	        // The language and country tags are the fixed value "ru" whatever the device locale
	        // is.
	        Set<String> tags = new HashSet<String>();
	        tags.add("language_[ru]"); 
	        tags.add("country_[ru]"); 
	        // getRawOffset is in milliseconds and ignores daylight saving. Integer division
	        // truncates to whole hours before rounding: 10800000 ms gives 3 and
	        // "timezone_[GMT+3]", -18000000 gives "GMT-5", and 19800000 (5.5 h) gives 5. %+d
	        // always prints a sign, so UTC gives "GMT+0".
	        tags.add(String.format("timezone_[GMT%+d]", Math.round(TimeZone.getDefault().getRawOffset() / 3600000)));
	        tags.add("tag_group");
	        PushManager.shared().setTags(tags);        
        }
        catch (Exception e)
        {
        }
	}
}
