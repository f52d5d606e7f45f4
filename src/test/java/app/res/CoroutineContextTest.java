/*
 * Exercises the coroutine context and continuation classes together: starting runs a block
 * synchronously into a completion, elements combine and replace one another by key identity, and
 * derived keys match their outermost base.
 */
package app.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CoroutineContextTest {
    /**
     * Two anonymous keys, so they differ by identity, which is all the contexts compare.
     */
    private static final CoroutineContext.Key K1 = new CoroutineContext.Key() {
    };
    private static final CoroutineContext.Key K2 = new CoroutineContext.Key() {
    };

    @Test
    public void startRunsBlockAndResumesCompletion() {
        Object[] got = new Object[1];
        Continuation completion = new Continuation() {
            @Override
            public void resumeWith(Object result) {
                got[0] = result;
            }

            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }
        };
        // The block returns the receiver plus whether it was handed completion itself; r:true
        // shows both, and shows that the result arrived before startCoroutine returned.
        ContinuationKt.startCoroutine((receiver, c) -> (String) receiver + (c == completion), "r:", completion);
        assertEquals("r:true", got[0]);
    }

    @Test
    public void elementGetMinusPlusFold() {
        CoroutineContext.Element e1 = new AbstractCoroutineContextElement(K1) {
        };
        CoroutineContext.Element e2 = new AbstractCoroutineContextElement(K2) {
        };
        CoroutineContext.Element e1b = new AbstractCoroutineContextElement(K1) {
        };
        assertSame(e1, e1.get(K1));
        assertNull(e1.get(K2));
        assertSame(EmptyCoroutineContext.INSTANCE, e1.minusKey(K1));
        assertSame(e1, e1.minusKey(K2));
        // Adding the empty context on either side gives back e1 itself.
        assertSame(e1, e1.plus(EmptyCoroutineContext.INSTANCE));
        assertSame(e1, EmptyCoroutineContext.INSTANCE.plus(e1));

        CoroutineContext both = e1.plus(e2);
        assertSame(e1, both.get(K1));
        assertSame(e2, both.get(K2));
        List<Object> seen = new ArrayList<>();
        // fold visits e1 before e2, the order in which they were added; the accumulator is
        // ignored.
        both.fold(null, (acc, e) -> seen.add(e));
        assertEquals(List.of(e1, e2), seen);
        // Removing one key leaves the other element itself, not a wrapper around the empty
        // context.
        assertSame(e2, both.minusKey(K1));
        assertSame(e1, both.minusKey(K2));

        // e1b has e1's key, so it replaces e1 outright.
        assertSame(e1b, e1.plus(e1b));
        // Replacing inside a two-element context keeps the other element reachable.
        CoroutineContext replaced = both.plus(e1b);
        assertSame(e1b, replaced.get(K1));
        assertSame(e2, replaced.get(K2));
    }

    @Test
    public void derivedKeyMatchesBaseAndCasts() {
        CoroutineContext.Element e1 = new AbstractCoroutineContextElement(K1) {
        };
        // middle narrows only e1 and gives null for everything else.
        AbstractCoroutineContextKey middle = new AbstractCoroutineContextKey(K1, e -> e == e1 ? e : null) {
        };
        AbstractCoroutineContextKey top = new AbstractCoroutineContextKey(middle, e -> e) {
        };
        assertTrue(middle.isSubKey(middle));
        assertTrue(middle.isSubKey(K1));
        assertFalse(middle.isSubKey(K2));
        assertTrue(top.isSubKey(K1));
        // top is built on middle, so its base is K1; it matches K1 but not middle.
        assertFalse(top.isSubKey(middle));
        assertSame(e1, middle.tryCast(e1));
        assertNull(middle.tryCast(new AbstractCoroutineContextElement(K2) {
        }));
    }

    /**
     * The element constructor refuses a null key.
     */
    @Test(expected = NullPointerException.class)
    public void nullParameterIsRefused() {
        new AbstractCoroutineContextElement(null) {
        };
    }
}
