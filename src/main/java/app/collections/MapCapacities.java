/*
 * Turns an element count into a hash capacity: 2 gives 3, 12 gives 17, and counts of 2^30 and
 * above give Integer.MAX_VALUE.
 */
package app.collections;

abstract class MapCapacities {
	/**
	 * The hash capacity that holds the given number of elements at the default load factor 0.75.
	 */
	public static int mapCapacity(int expectedSize) {
		if(expectedSize < 3) {
			return expectedSize + 1;
		}
		if(expectedSize < (1 << 30)) {
			return (int) (expectedSize / 0.75f + 1.0f);
		}
		return Integer.MAX_VALUE;
	}
}
