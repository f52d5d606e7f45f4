/*
 * Picks a compact replacement for a set by its size, using EmptySets and SetSingletons for the 0
 * and 1 cases.
 */
package app.collections;

import app.runtime.Checks;

import java.util.Set;

abstract class SetOptimizer {
	/**
	 * A set of 0 or 1 elements becomes the shared empty set or an immutable singleton; larger
	 * sets are returned as they are.
	 */
	public static Set optimize(Set set) {
		Checks.checkParameterNotNull(set, "<this>");
		switch (set.size()) {
			case 0: return EmptySets.emptySet();
			// Only the lone element is taken, so later changes to the input set do not reach the
			// result.
			case 1: return SetSingletons.setOf(set.iterator().next());
			default: return set;
		}
	}
}
