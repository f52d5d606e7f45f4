/*
 * Provides list basics: a shared empty list, the last index, vararg lists, and shrinking a list to
 * its smallest form by size.
 */
package app.collections;

import app.runtime.Checks;

import java.util.List;

abstract class ListsKt extends SingletonLists {
	public static List emptyList() {
		return EmptyLists.EMPTY;
	}

	public static final int lastIndex(List list) {
		Checks.checkParameterNotNull(list, "<this>");
		// Gives -1 for an empty list.
		return list.size() - 1;
	}

	public static List listOf(Object ... elements) {
		Checks.checkParameterNotNull(elements, "elements");
		return elements.length > 0 ? ArrayAsList.asList(elements) : CollectionFunctions.emptyList();
	}

	public static List simplifyList(List list) {
		Checks.checkParameterNotNull(list, "<this>");
		int size = list.size();
		if(size != 0) {
			// Shrinks by size: 0 elements give the shared empty list, 1 gives a new singleton, and
			// 2 or more give the list unchanged.
			return size != 1 ? list : CollectionFunctions.singletonListOf(list.get(0));
		}
		return CollectionFunctions.emptyList();
	}

	public static void throwIndexOverflow() {
		throw new ArithmeticException("Index overflow has happened.");
	}
}
