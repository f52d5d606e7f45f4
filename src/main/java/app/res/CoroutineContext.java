/*
 * Defines an immutable, key-indexed context: elements are contexts of one element, CombinedContext
 * chains them, and EmptyCoroutineContext stands for none. The defaults in DefaultImpls compare
 * keys by identity and build sums with plus, which uses fold and minusKey so that each key appears
 * at most once in a result.
 */
package app.res;

import kotlin.jvm.functions.Function2;

import app.runtime.Checks;

/**
 * Coroutine context: a set of elements, each found by its key.
 */
public interface CoroutineContext {

    /**
     * Returns the element of the given key, or null.
     */
    CoroutineContext.Element get(CoroutineContext.Key key);

    /**
     * Folds the elements into initial, left to right, through operation(accumulator, element).
     */
    Object fold(Object initial, Function2 operation);

    /**
     * Returns this context without the element of the given key.
     */
    CoroutineContext minusKey(CoroutineContext.Key key);

    /**
     * Returns this context and the given one together; elements of the given one replace those of the same key.
     */
    CoroutineContext plus(CoroutineContext context);

    /**
     * An element of a context, itself a context holding only that element.
     */
    interface Element extends CoroutineContext {

        /**
         * get and minusKey in DefaultImpls compare this with ==, so keys must be shared instances
         * rather than equal copies.
         */
        CoroutineContext.Key getKey();

        /**
         * Defaults of an element, taking the element first.
         */
        final class DefaultImpls {

            private DefaultImpls() {
            }

            public static Object fold(CoroutineContext.Element element, Object initial, Function2 operation) {
                Checks.checkParameterNotNull(operation, "operation");
                return operation.invoke(initial, element);
            }

            public static CoroutineContext.Element get(CoroutineContext.Element element, CoroutineContext.Key key) {
                Checks.checkParameterNotNull(key, "key");
                // Uses identity, not equals: an element answers only to the exact key instance it
                // returns.
                return element.getKey() == key ? element : null;
            }

            public static CoroutineContext minusKey(CoroutineContext.Element element, CoroutineContext.Key key) {
                Checks.checkParameterNotNull(key, "key");
                // Removing its own key leaves the shared empty context, which callers detect with
                // ==.
                return element.getKey() == key ? EmptyCoroutineContext.INSTANCE : element;
            }

            /**
             * Adds each element of context to left, after removing that element's key from the sum so far.
             */
            public static CoroutineContext plus(CoroutineContext left, CoroutineContext context) {
                Checks.checkParameterNotNull(context, "context");
                // Adding the empty context returns left itself, not a copy.
                if (context == EmptyCoroutineContext.INSTANCE) {
                    return left;
                }
                // Starting from left, each element of context first removes its key from the sum
                // so far. For example, (e1 + e2).plus(e1b), with e1b keyed like e1, gives e2 then
                // e1b, so the replacement also moves to the newest end.
                return (CoroutineContext) context.fold(left, (acc, e) -> {
                    CoroutineContext.Element element = (CoroutineContext.Element) e;
                    CoroutineContext rest = ((CoroutineContext) acc).minusKey(element.getKey());
                    return rest == EmptyCoroutineContext.INSTANCE ? element : new CombinedContext(rest, element);
                });
            }
        }
    }

    /**
     * Key of a context element.
     */
    interface Key {
    }
}
