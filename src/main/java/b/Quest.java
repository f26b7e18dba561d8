/*
 * Holds a shared state number that AutoLogin lowers from 5 to 4 when done.
 */
package b;

public final class Quest {
	public static int state;
}
