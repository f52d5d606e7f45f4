/*
 * Wraps Collections.singletonList, an immutable one-element list, and checks that the result is
 * not null.
 */
package app.collections;

import app.runtime.Checks;

import java.util.Collections;
import java.util.List;

abstract class SingletonLists {
	public static List singletonList(Object element) {
		List singleton = Collections.singletonList(element);
		Checks.checkExpressionNotNull(singleton, "singletonList(element)");
		return singleton;
	}
}
