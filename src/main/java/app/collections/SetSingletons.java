/*
 * Wraps one element in Collections.singleton, so the result always has size 1 and rejects changes.
 */
package app.collections;

import java.util.Collections;
import java.util.Set;

abstract class SetSingletons {
	/**
	 * An immutable set holding exactly the one element, which may be null.
	 */
	public static Set setOf(Object element) {
		return Collections.singleton(element);
	}
}
