/*
 * Adds any iterable to a collection, using the bulk addAll when it can.
 */
package app.collections;

import app.runtime.Checks;

import java.util.Collection;

abstract class CollectionAdders {
	/**
	 * Adds every element in iteration order and returns true if the collection changed.
	 */
	public static boolean addAll(Collection collection, Iterable elements) {
		Checks.checkParameterNotNull(collection, "<this>");
		Checks.checkParameterNotNull(elements, "elements");
		// A Collection argument goes to the receiver's own addAll in one call; any other iterable
		// is added element by element.
		if(elements instanceof Collection) {
			return collection.addAll((Collection) elements);
		}
		// Stays true once any add succeeds, so adding a, a to an empty set gives true.
		boolean changed = false;
		for(Object element : elements) {
			if(collection.add(element)) {
				changed = true;
			}
		}
		return changed;
	}
}
