/*
 * Static helpers that read, create and update arrays of any component type, primitives included,
 * by passing each call to java.lang.reflect.Array.
 */
package elvarix.utils.reflect;

import java.lang.reflect.Array;

/**
 * {@link java.lang.reflect.Array} wrapper.
 */
public final class ArrayReflection {

	public static int getLength(Object array) {
		return Array.getLength(array);
	}

	public static Object newArray(Class componentType, int length) {
		return Array.newInstance(componentType, length);
	}

	public static Object getElement(Object array, int index) {
		// Primitive elements come back boxed, and an index outside the array throws
		// ArrayIndexOutOfBoundsException.
		return Array.get(array, index);
	}

	public static void setElement(Object array, int index, Object value) {
		// For primitive arrays the value is unwrapped, and a type that cannot be converted throws
		// IllegalArgumentException.
		Array.set(array, index, value);
	}
}
