/*
 * Converts, searches and pairs up arbitrary Iterables. Each method checks that its arguments are
 * not null, then takes a fast path when the input is a Collection or List. Otherwise it walks the
 * iterator once. toList and toSet hand back the shared empty instance for size 0 and a singleton
 * for size 1, and a real copy only for larger inputs. For that reason their results should not be
 * treated as mutable.
 */
package app.collections;

import app.runtime.Checks;
import app.tuples.Tuples;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

abstract class IterablesKt extends IterableBase {
	public static boolean contains(Iterable iterable, Object element) {
		Checks.checkParameterNotNull(iterable, "<this>");
		if(iterable instanceof Collection) {
			return ((Collection) iterable).contains(element);
		}
		// A plain Iterable has no contains, so this scans it linearly through indexOf.
		return indexOf(iterable, element) >= 0;
	}

	public static final int indexOf(Iterable iterable, Object element) {
		Checks.checkParameterNotNull(iterable, "<this>");
		if(iterable instanceof List) {
			return ((List) iterable).indexOf(element);
		}
		int i = 0;
		Iterator iterator = iterable.iterator();
		while(true) {
			if(!iterator.hasNext()){
				return -1;
			}
			Object element1 = iterator.next();
			// The counter turns negative only after it wraps past Integer.MAX_VALUE. Throwing here
			// keeps the method from returning a wrong negative index on very long iterables.
			if(i < 0) {
				CollectionFunctions.throwIndexOverflow();
			}
			if(Checks.areEqual(element, element1)) {
				return i;
			}
			i++;
		}
	}

	public static final Collection toCollection(Iterable iterable, Collection destination) {
		Checks.checkParameterNotNull(iterable, "<this>");
		Checks.checkParameterNotNull(destination, "destination");
		Iterator iterator = iterable.iterator();
		while(iterator.hasNext()) {
			destination.add(iterator.next());
		}
		return destination;
	}

	public static List toList(Iterable iterable) {
		Checks.checkParameterNotNull(iterable, "<this>");
		if(iterable instanceof Collection) {
			Collection collection = (Collection) iterable;
			switch (collection.size()) {
				case 0: return CollectionFunctions.emptyList();
				// A List reads its only element by index, while any other Collection takes the
				// first value from its iterator.
				case 1: return CollectionFunctions.singletonListOf(iterable instanceof List ? ((List)iterable).get(0) : iterable.iterator().next());
				// Copies the elements into a new ArrayList, so later changes to the source do not
				// show up in the result.
				default: return toArrayListCopy(collection);
			}
		}
		// An unknown-size iterable is first collected and then shrunk by size. For example, 0
		// elements give the empty list, 1 gives a singleton, and 3 give the ArrayList itself.
		return CollectionFunctions.simplifyList(toMutableList(iterable));
	}

	public static final List toMutableList(Iterable iterable) {
		Checks.checkParameterNotNull(iterable, "<this>");
		if(iterable instanceof Collection) {
			return toArrayListCopy((Collection) iterable);
		}
		return (List) toCollection(iterable, new ArrayList());
	}

	public static final List toArrayListCopy(Collection collection) {
		Checks.checkParameterNotNull(collection, "<this>");
		return new ArrayList(collection);
	}

	public static Set toSet(Iterable iterable) {
		Checks.checkParameterNotNull(iterable, "<this>");
		if(iterable instanceof Collection) {
			Collection collection = (Collection) iterable;
			switch (collection.size()) {
				case 0: return EmptySets.emptySet();
				case 1: return SetSingletons.setOf(iterable instanceof List ? ((List)iterable).get(0) : iterable.iterator().next());
				// LinkedHashSet keeps the first-seen order and drops duplicates, so [a, b, a]
				// becomes {a, b}. It is presized from the collection size through mapCapacity.
				default: return (Set) toCollection(iterable, new LinkedHashSet(MapCapacities.mapCapacity(collection.size())));
			}
		}
		return SetOptimizer.optimize((Set) toCollection(iterable, new LinkedHashSet()));
	}

	public static List zip(Iterable iterable, Iterable other) {
		Checks.checkParameterNotNull(iterable, "<this>");
		Checks.checkParameterNotNull(other, "other");
		Iterator first = iterable.iterator();
		Iterator second = other.iterator();
		// Presizes the list with the smaller of the two size hints, each of which falls back to 10
		// when no size is available.
		ArrayList list = new ArrayList(Math.min(CollectionFunctions.collectionSizeOrDefault(iterable, 10), CollectionFunctions.collectionSizeOrDefault(other, 10)));
		// Stops at the shorter input. For example, [a, b, c] zipped with [1, 2] gives [(a, 1), (b,
		// 2)].
		while(first.hasNext() && second.hasNext()) {
			list.add(Tuples.pair(first.next(), second.next()));
		}
		return list;
	}
}
