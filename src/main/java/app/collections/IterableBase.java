/*
 * Declares an empty abstract class, visible only inside app.collections, with no members.
 */
package app.collections;

abstract class IterableBase {
}
