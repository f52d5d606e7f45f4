package e5;

import app.res.d_2;
import app.res.g_2;

import b5.k_2;

import l5.p_2;

import m5.i_2;

/**
 * Creating and intercepting continuations.
 */
public final class b_2 {

    private b_2() {
    }

    /**
     * Returns a continuation that, when resumed, runs block with receiver and completion and
     * resumes completion with the block's result.
     */
    public static d_2 a(p_2 block, Object receiver, d_2 completion) {
        i_2.e(block, "<this>");
        i_2.e(completion, "completion");
        return new d_2() {
            @Override
            public void g(Object result) {
                completion.g(k_2.a(block.h(receiver, completion)));
            }

            @Override
            public g_2 getContext() {
                return completion.getContext();
            }
        };
    }

    /**
     * Returns the continuation intercepted; there is no interceptor, so it is returned as is.
     */
    public static d_2 b(d_2 continuation) {
        i_2.e(continuation, "<this>");
        return continuation;
    }
}
