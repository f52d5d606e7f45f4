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
    private static final g_2.c_2 K1 = new g_2.c_2() {
    };
    private static final g_2.c_2 K2 = new g_2.c_2() {
    };

    @Test
    public void startRunsBlockAndResumesCompletion() {
        Object[] got = new Object[1];
        d_2 completion = new d_2() {
            @Override
            public void g(Object result) {
                got[0] = result;
            }

            @Override
            public g_2 getContext() {
                return h_2.e;
            }
        };
        f_2.a((receiver, c) -> (String) receiver + (c == completion), "r:", completion);
        assertEquals("r:true", got[0]);
    }

    @Test
    public void elementGetMinusPlusFold() {
        g_2.b_2 e1 = new a_2(K1) {
        };
        g_2.b_2 e2 = new a_2(K2) {
        };
        g_2.b_2 e1b = new a_2(K1) {
        };
        assertSame(e1, e1.c(K1));
        assertNull(e1.c(K2));
        assertSame(h_2.e, e1.a0(K1));
        assertSame(e1, e1.a0(K2));
        assertSame(e1, e1.I(h_2.e));
        assertSame(e1, h_2.e.I(e1));

        g_2 both = e1.I(e2);
        assertSame(e1, both.c(K1));
        assertSame(e2, both.c(K2));
        List<Object> seen = new ArrayList<>();
        both.c0(null, (acc, e) -> seen.add(e));
        assertEquals(List.of(e1, e2), seen);
        assertSame(e2, both.a0(K1));
        assertSame(e1, both.a0(K2));

        assertSame(e1b, e1.I(e1b));
        g_2 replaced = both.I(e1b);
        assertSame(e1b, replaced.c(K1));
        assertSame(e2, replaced.c(K2));
    }

    @Test
    public void derivedKeyMatchesBaseAndCasts() {
        g_2.b_2 e1 = new a_2(K1) {
        };
        b_2 middle = new b_2(K1, e -> e == e1 ? e : null) {
        };
        b_2 top = new b_2(middle, e -> e) {
        };
        assertTrue(middle.a(middle));
        assertTrue(middle.a(K1));
        assertFalse(middle.a(K2));
        assertTrue(top.a(K1));
        assertFalse(top.a(middle));
        assertSame(e1, middle.b(e1));
        assertNull(middle.b(new a_2(K2) {
        }));
    }

    @Test(expected = NullPointerException.class)
    public void nullParameterIsRefused() {
        new a_2(null) {
        };
    }
}
