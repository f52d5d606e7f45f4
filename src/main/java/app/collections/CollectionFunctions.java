/*
 * Static entry points for list, set and iterable helpers, each forwarding to a package-level
 * implementation. Inherits from IterablesKt and calls into ListsKt, SingletonLists,
 * CollectionSizes and CollectionAdders. It is abstract, so callers use it only through its static
 * methods.
 */
package app.collections;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public abstract class CollectionFunctions extends IterablesKt {
	public static List singletonListOf(Object element){
		return SingletonLists.singletonList(element);
	}

	public static List emptyList() {
		return ListsKt.emptyList();
	}

	/**
	 * Calling with no arguments gives the shared empty list instead of a fresh array-backed one.
	 */
	public static List listOf(Object ...  element) {
		return ListsKt.listOf(element);
	}

	public static List simplifyList(List list) {
		return ListsKt.simplifyList(list);
	}

	/**
	 * Always ends in an ArithmeticException and never returns normally.
	 */
	public static void throwIndexOverflow() {
		ListsKt.throwIndexOverflow();
	}

	public static int collectionSizeOrDefault(Iterable iterable, int default_) {
		return CollectionSizes.collectionSizeOrDefault(iterable, default_);
	}
	public static boolean addAll(Collection collection, Iterable elements) {
		return CollectionAdders.addAll(collection, elements);
	}
	public static boolean contains(Iterable iterable, Object element) {
		return IterablesKt.contains(iterable, element);
	}
	public static List toList(Iterable iterable) {
		return IterablesKt.toList(iterable);
	}
	public static Set toSet(Iterable iterable) {
		return IterablesKt.toSet(iterable);
	}
	public static List zip(Iterable iterable, Iterable other) {
		return IterablesKt.zip(iterable, other);
	}
}
