/*
 * Returns the exact size when the iterable is a Collection and the caller's default otherwise; a
 * null iterable throws NullPointerException.
 */
package app.collections;

import app.runtime.Checks;

import java.util.Collection;

abstract class CollectionSizes {
	/**
	 * The size of a collection, or the given default for an iterable of unknown size.
	 */
	public static int collectionSizeOrDefault(Iterable iterable, int default_) {
		Checks.checkParameterNotNull(iterable, "<this>");
		return iterable instanceof Collection ? ((Collection) iterable).size() : default_;
	}
}
