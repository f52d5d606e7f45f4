/*
 * Returns the JDK's shared immutable empty set, the same instance on every call.
 */
package app.collections;

import java.util.Collections;
import java.util.Set;

abstract class EmptySets {
	/**
	 * The shared immutable empty set.
	 */
	public static Set emptySet() {
		return Collections.emptySet();
	}
}
