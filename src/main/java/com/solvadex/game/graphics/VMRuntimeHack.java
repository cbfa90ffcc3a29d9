/*
 * Looks up the Dalvik runtime's external-allocation tracking methods by reflection once, in the
 * constructor, and then reports byte counts to them through PackageUtil.invokeHook. Any lookup
 * failure clears all three fields, after which both tracking methods return false without calling
 * anything.
 */
package com.solvadex.game.graphics;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import unnamed.PackageUtil;

public class VMRuntimeHack {
    private Object runtime = null;
    private Method allocMethod = null;
    private Method freeMethod = null;
    /**
     * Resolves the VMRuntime singleton and the two tracking methods, each taking a primitive long;
     * if any step throws one of the listed exceptions, the object is left disabled.
     */
    public VMRuntimeHack() {
        try {
            final Class<?> c = Class.forName("dalvik.system.VMRuntime");
            final Method currentRuntimeMethod = c.getMethod("getRuntime");
            runtime = PackageUtil.invokeHook(currentRuntimeMethod, null, new Object[0]);
            allocMethod = c.getMethod("trackExternalAllocation", new Class[] { Long.TYPE });
            freeMethod = c.getMethod("trackExternalFree", new Class[] { Long.TYPE });
        } catch (final ClassNotFoundException e) {
            runtime = null;
            allocMethod = null;
            freeMethod = null;
        } catch (final SecurityException e) {
            runtime = null;
            allocMethod = null;
            freeMethod = null;
        } catch (final NoSuchMethodException e) {
            runtime = null;
            allocMethod = null;
            freeMethod = null;
        } catch (final IllegalArgumentException e) {
            runtime = null;
            allocMethod = null;
            freeMethod = null;
        } catch (final IllegalAccessException e) {
            runtime = null;
            allocMethod = null;
            freeMethod = null;
        } catch (final InvocationTargetException e) {
            runtime = null;
            allocMethod = null;
            freeMethod = null;
        }
    }
    public boolean trackAllocation(final long size) {
        boolean ret = false;
        // Only runtime is checked: the constructor clears all three fields together, so a non-null
        // runtime means both methods were found.
        if (runtime == null) {
            return ret;
        } else {
            try {
                final Object res = PackageUtil.invokeHook(allocMethod, runtime, new Object[] { size });
                // A Boolean result is returned as is and any other result counts as success; an
                // exception from the call leaves the result false.
                ret = (res instanceof Boolean) ? (Boolean) res : true;
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
        return ret;
    }
    /**
     * Same as trackAllocation, but reports that the given number of bytes was released.
     */
    public boolean trackFree(final long size) {
        boolean ret = false;
        if (runtime == null) {
            return ret;
        } else {
            try {
                final Object res = PackageUtil.invokeHook(freeMethod, runtime, new Object[] { size });
                ret = (res instanceof Boolean) ? (Boolean) res : true;
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
        return ret;
    }
}
