/*
 * Null guards that throw NullPointerException with a named message, such as Parameter key must not
 * be null, plus a null-safe equality.
 */
package app.runtime;

import java.util.Objects;

public abstract class Checks {
	public static void checkParameterNotNull(Object value, String paramName) {
		if(value == null) {
			throw new NullPointerException("Parameter " + paramName + " must not be null");
		}
	}

	/**
	 * Same check, but with the text given as is and without the Parameter prefix.
	 */
	public static void checkExpressionNotNull(Object value, String expression) {
		if(value == null) {
			throw new NullPointerException(expression + " must not be null");
		}
	}

	/**
	 * Null-safe equality: two nulls are equal.
	 */
	public static boolean areEqual(Object first, Object second) {
		return Objects.equals(first, second);
	}
}
