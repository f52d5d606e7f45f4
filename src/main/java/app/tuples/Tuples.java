/*
 * Builds android.util.Pair values through Pair.create, keeping first and second in order.
 */
package app.tuples;

import android.util.Pair;

public abstract class Tuples {
	public static Pair pair(Object first, Object second) {
		return Pair.create(first, second);
	}
}
