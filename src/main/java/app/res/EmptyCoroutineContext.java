/*
 * Provides the context with no elements: lookups give null, removals and folds return what they
 * were given, and adding anything returns that thing. Other contexts return INSTANCE when their
 * last element goes, and compare with it by identity.
 */
package app.res;

import java.io.Serializable;

import kotlin.jvm.functions.Function2;

import app.runtime.Checks;

/**
 * Empty coroutine context.
 *
 */
public final class EmptyCoroutineContext
        implements CoroutineContext,
        Serializable {
    /**
     * This is the only instance, because the constructor is private. Identity comparison therefore
     * tells whether a context is this one.
     */
    public static final EmptyCoroutineContext INSTANCE;

    private EmptyCoroutineContext() {
    }

    @Override
    public CoroutineContext.Element get(CoroutineContext.Key key) {
        // The key is unused, yet null still throws, as in every other context.
        Checks.checkParameterNotNull(key, "key");
        // It holds no elements, so every lookup gives null.
        return null;
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        Checks.checkParameterNotNull(operation, "operation");
        // The operation is never called, because there is nothing to fold.
        return initial;
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        Checks.checkParameterNotNull(key, "key");
        // Returns the same instance for every key, so == against INSTANCE stays true.
        return this;
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        Checks.checkParameterNotNull(context, "context");
        // Combining with this empty context yields the other context unchanged.
        return context;
    }

    @Override
    public int hashCode() {
        // All uses share one instance, so a fixed hash agrees with identity equals.
        return 0;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }

    static {
        // Runs once when the class is initialized, before INSTANCE can be read.
        INSTANCE = new EmptyCoroutineContext();
    }
}
