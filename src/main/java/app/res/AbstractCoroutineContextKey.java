/*
 * Key that can stand for a base key: isSubKey accepts the key itself or its outermost base, and
 * tryCast applies a caller-supplied function to narrow an element to this key's kind.
 */
package app.res;

import kotlin.jvm.functions.Function1;

import app.runtime.Checks;

public abstract class AbstractCoroutineContextKey
        implements CoroutineContext.Key {
    /**
     * Called by tryCast with the element; it decides the result, including null for elements it
     * rejects.
     */
    private final Function1 safeCast;
    /**
     * Never an AbstractCoroutineContextKey: when the base is one, the constructor takes that
     * base's own topKey, which by the same rule is already a plain key.
     */
    private final CoroutineContext.Key topKey;

    public AbstractCoroutineContextKey(CoroutineContext.Key baseKey, Function1 safeCast) {
        Checks.checkParameterNotNull(baseKey, "baseKey");
        Checks.checkParameterNotNull(safeCast, "safeCast");
        this.safeCast = safeCast;
        // A key built on another such key shares that key's base
        this.topKey = baseKey instanceof AbstractCoroutineContextKey ? ((AbstractCoroutineContextKey) baseKey).topKey : baseKey;
    }

    public final boolean isSubKey(CoroutineContext.Key key) {
        Checks.checkParameterNotNull(key, "key");
        // Matches this key or the base it was built on. If C is built on B and B on A, C matches A
        // but not B.
        return (key == this) || (this.topKey == key);
    }


    /**
     * The result is cast to CoroutineContext.Element whatever the function returns.
     */
    public final CoroutineContext.Element tryCast(CoroutineContext.Element element) {
        Checks.checkParameterNotNull(element, "element");
        // A null from safeCast passes the cast and is returned as null.
        return (CoroutineContext.Element) this.safeCast.invoke(element);
    }
}
