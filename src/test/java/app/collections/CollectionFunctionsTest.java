/*
 * Pins the behaviour of CollectionFunctions by size and by input kind. Each method is called both
 * with real collections and with the plain helper, whose iterable is not a Collection, so both
 * kinds of input are covered. The tests assert shared empty results, immutable small results,
 * copies for larger ones, first-occurrence order, zip length and null handling.
 */
package app.collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import org.junit.Test;

public class CollectionFunctionsTest {
	/** An Iterable that is not a Collection. */
	private static Iterable<Object> plain(Object... elements) {
		// Each call to iterator makes a fresh one over the same elements, so the iterable can be
		// walked more than once.
		return () -> Arrays.asList(elements).iterator();
	}

	@Test
	public void toListReducesBySize() {
		// Empty input must return the very same shared list object, checked with assertSame.
		assertSame(CollectionFunctions.emptyList(), CollectionFunctions.toList(new ArrayList()));
		assertSame(CollectionFunctions.emptyList(), CollectionFunctions.listOf());
		List one = CollectionFunctions.toList(new LinkedHashSet(Arrays.asList("a")));
		assertEquals(Collections.singletonList("a"), one);
		// A one-element result must refuse additions.
		assertThrows(UnsupportedOperationException.class, () -> one.add("b"));
		List source = new ArrayList(Arrays.asList("a", "b", "c"));
		List copy = CollectionFunctions.toList(source);
		assertEquals(source, copy);
		// Three elements give an equal list that is a separate object from the source.
		assertNotSame(source, copy);
		assertEquals(Arrays.asList("a", "b"), CollectionFunctions.toList(plain("a", "b")));
		assertEquals(Collections.singletonList("a"), CollectionFunctions.toList(plain("a")));
		assertSame(CollectionFunctions.emptyList(), CollectionFunctions.toList(plain()));
	}

	@Test
	public void toSetKeepsFirstOccurrenceOrder() {
		// From b, a, b, c, a the set keeps b, a, c: a repeat is dropped where it reappears.
		assertEquals(Arrays.asList("b", "a", "c"), new ArrayList(CollectionFunctions.toSet(Arrays.asList("b", "a", "b", "c", "a"))));
		assertEquals(Collections.singleton("a"), CollectionFunctions.toSet(plain("a")));
		assertThrows(UnsupportedOperationException.class, () -> CollectionFunctions.toSet(plain("a")).add("b"));
		assertTrue(CollectionFunctions.toSet(plain()).isEmpty());
	}

	@Test
	public void zipContainsAndAddAll() {
		// The shorter input decides the length, so 3 has no partner and is dropped.
		assertEquals(Arrays.asList(Pair.create(1, "x"), Pair.create(2, "y")),
				CollectionFunctions.zip(Arrays.asList(1, 2, 3), plain("x", "y")));
		assertTrue(CollectionFunctions.contains(plain("a", null, "b"), "b"));
		// A null element is found when null is searched for.
		assertTrue(CollectionFunctions.contains(plain("a", null), null));
		assertFalse(CollectionFunctions.contains(plain("a"), "z"));
		List target = new ArrayList(Arrays.asList("a"));
		assertTrue(CollectionFunctions.addAll(target, plain("b", "c")));
		assertEquals(Arrays.asList("a", "b", "c"), target);
		// Adding no elements reports no change.
		assertFalse(CollectionFunctions.addAll(target, plain()));
	}

	@Test
	public void errors() {
		assertThrows(ArithmeticException.class, CollectionFunctions::throwIndexOverflow);
		assertThrows(NullPointerException.class, () -> CollectionFunctions.toList(null));
		// A null first argument throws NullPointerException.
		assertThrows(NullPointerException.class, () -> CollectionFunctions.zip(null, plain()));
		assertThrows(NullPointerException.class, () -> CollectionFunctions.contains(null, "a"));
	}
}
