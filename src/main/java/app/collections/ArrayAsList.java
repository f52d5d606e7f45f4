/*
 * Exposes an array as a list through Arrays.asList, sharing the array's storage.
 */
package app.collections;

import java.util.Arrays;
import java.util.List;

abstract class ArrayAsList {
	/**
	 * A fixed-size list backed by the array.
	 */
	public static List asList(Object[] array) {
		return Arrays.asList(array);
	}
}
