/*
 * Persists app data in two private stores: string properties in the shared preferences file
 * "default", and Serializable objects as files in internal storage via Java serialization. Loading
 * fails loudly by rethrowing checked exceptions unchecked, while saving only logs failures.
 * Property writes commit synchronously and are synchronized on the class, so concurrent writers in
 * one process don't interleave.
 */
package com.elravo.fzmobile.helpers;

import android.app.Activity;
import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.logging.Level;
import java.util.logging.Logger;

public class IoHelper {
	
	private static final Logger logger = Logger.getLogger(IoHelper.class.getName());
    private static String SHARED_PREFERENCES_NAME = "default";

    public static String getProperty(Context context, String name, String defaultValue) {
        // Yields defaultValue when the name was never set or was removed.
        return context.getSharedPreferences(SHARED_PREFERENCES_NAME, Activity.MODE_PRIVATE).getString(name, defaultValue);
    }
    
    public static Serializable loadObject(Context context, String objectName) {
        Serializable result;
        try {
            FileInputStream fileInputStream = context.openFileInput(objectName);
            ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream);
            result = (Serializable) objectInputStream.readObject();
            objectInputStream.close();
        } catch (FileNotFoundException e) {
            // A missing file is rethrown unlogged; since the method declares no checked exception,
            // callers cannot name FileNotFoundException in a catch and must catch Exception
            // instead.
            throw rethrowUnchecked(e);
        } catch (IOException e) {
        	logger.log(Level.SEVERE, "Unable to load object", e);
            throw rethrowUnchecked(e);
        } catch (ClassNotFoundException e) {
        	logger.log(Level.SEVERE, "Unable to load object", e);
            throw rethrowUnchecked(e);
        }
        return result;
    }
    
    public static void removeObject(Context context, String objectName) {
        // The boolean result of deleteFile is ignored, so removing an absent object does nothing.
        context.deleteFile(objectName);
    }

    public static synchronized void removeProperty(Context context, String name) {
        context.getSharedPreferences(SHARED_PREFERENCES_NAME, Activity.MODE_PRIVATE).edit().remove(name).commit();
    }

    public static void saveObject(Context context, String objectName, Serializable object) {
        try {
            FileOutputStream fileOutputStream = context.openFileOutput(objectName, Context.MODE_PRIVATE);
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);
            objectOutputStream.writeObject(object);
            objectOutputStream.close();
        } catch (IOException e) {
        	// Failure is swallowed: the caller gets no signal, and a later loadObject for this
        	// name may throw.
        	logger.log(Level.SEVERE, "Unable to save object", e);
        }
    }

    public static synchronized void setProperty(Context context, String name, String value) {
        context.getSharedPreferences(SHARED_PREFERENCES_NAME, Activity.MODE_PRIVATE).edit().putString(name, value).commit();
    }

    // Rethrows a checked exception without declaring it in the caller's signature.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        // T is inferred as RuntimeException at call sites, so the compiler sees nothing checked,
        // and the erased cast lets the original exception propagate unchanged; e.g. an IOException
        // from readObject reaches the caller as that IOException, and the return type lets callers
        // write throw rethrowUnchecked(e).
        throw (T) throwable;
    }
}
