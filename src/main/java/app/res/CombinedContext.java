/*
 * Links contexts as a chain growing to the right: each node holds an older context on its left and
 * the newest element. Lookups walk from newest to oldest, fold runs from oldest to newest, and
 * minusKey rebuilds only the nodes in front of the removed element.
 */
package app.res;

import kotlin.jvm.functions.Function2;

import app.runtime.Checks;

/**
 * Context made of a left context plus one element, whose key the left context does not hold.
 */
public final class CombinedContext
        implements CoroutineContext {
    private final CoroutineContext left;
    private final CoroutineContext.Element element;

    public CombinedContext(CoroutineContext left, CoroutineContext.Element element) {
        Checks.checkParameterNotNull(left, "left");
        Checks.checkParameterNotNull(element, "element");
        this.left = left;
        this.element = element;
    }

    @Override
    public CoroutineContext.Element get(CoroutineContext.Key key) {
        Checks.checkParameterNotNull(key, "key");
        // The element is checked first; the search recurses into left only on a miss.
        CoroutineContext.Element found = this.element.get(key);
        return found != null ? found : this.left.get(key);
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        Checks.checkParameterNotNull(operation, "operation");
        // Folding left first visits the oldest element first: for left e1 and element e2,
        // operation sees e1 then e2.
        return operation.invoke(this.left.fold(initial, operation), this.element);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        Checks.checkParameterNotNull(key, "key");
        if (this.element.get(key) != null) {
            return this.left;
        }
        CoroutineContext rest = this.left.minusKey(key);
        // Identity means left held no such key, so this node is reused without allocating.
        if (rest == this.left) {
            return this;
        }
        // If removing the key emptied left, the element alone is the result, so no node ever wraps
        // the empty context.
        return rest == EmptyCoroutineContext.INSTANCE ? this.element : new CombinedContext(rest, this.element);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }
}
