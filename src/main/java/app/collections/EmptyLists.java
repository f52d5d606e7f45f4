/*
 * Holds one shared immutable empty list; adding to it throws UnsupportedOperationException.
 */
package app.collections;

import java.util.Collections;
import java.util.List;

abstract class EmptyLists {
	/**
	 * The shared immutable empty list.
	 */
	static final List EMPTY = Collections.emptyList();
}
