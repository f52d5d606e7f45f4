package app.res;

import b5.k_2;
import b5.q_2;

import l5.p_2;

import m5.i_2;

public abstract class f_2 {

    /**
     * Creates a coroutine for the block and starts it.
     */
    public static final void a(p_2 block, Object receiver, d_2 completion) {
        i_2.e(block, "<this>");
        i_2.e(completion, "completion");
        d_2 continuation = e5.b_2.b(e5.b_2.a(block, receiver, completion));
        k_2.a_2 companion = k_2.e;
        // The block is started by this single g call on the wrapped continuation.
        continuation.g(k_2.a(q_2.a));
    }
}
