/*
 * Thin static wrappers around package-info lookup, file length and reflective method invocation,
 * plus a process-wide context holder that initialize fills.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Plain pass-throughs for package, file and reflection calls.
 */
public class PackageUtil {
	public static Context context;

	public static void initialize(Context ctx) {
		// Stores the application context, not the one passed in, so the static field does not keep
		// an activity alive.
		context = ctx.getApplicationContext();
	}

	public static long length(File file) {
		return file.length();
	}

	public static Object invokeHook(Method method, Object receiver, Object[] args) throws IllegalAccessException, InvocationTargetException {
		return method.invoke(receiver, args);
	}

	public static PackageInfo getPackageInfo(PackageManager pm, String packageName, int flags) throws PackageManager.NameNotFoundException {
		return pm.getPackageInfo(packageName, flags);
	}
}
