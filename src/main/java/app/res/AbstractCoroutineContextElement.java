/*
 * Base for context elements: a subclass supplies only a key, and get, minusKey, plus and fold come
 * from the shared defaults, which compare keys by identity. Because an element is also a context
 * of one element, it can be combined with others or looked up directly.
 */
package app.res;

import kotlin.jvm.functions.Function2;

import app.runtime.Checks;

/**
 * Keeps the key given at construction, and getKey always returns that same instance.
 */
public abstract class AbstractCoroutineContextElement
        implements CoroutineContext.Element {
    /**
     * Compared with == by the defaults, so two elements built with the same key instance replace
     * each other in plus.
     */
    private final CoroutineContext.Key key;

    /**
     * A null key throws NullPointerException with the message Parameter key must not be null.
     */
    public AbstractCoroutineContextElement(CoroutineContext.Key key) {
        Checks.checkParameterNotNull(key, "key");
        this.key = key;
    }

    @Override
    public CoroutineContext.Key getKey() {
        return this.key;
    }

    /**
     * The four members below pass this element on unchanged to the static helpers of CoroutineContext.Element.DefaultImpls.
     */
    @Override
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    @Override
    public CoroutineContext.Element get(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
    }
}
