/*
 * Holds the shared busy flag, which AutoLogin clears after its two bar clicks.
 */
package b;

public final class Helper {
	public static boolean busy;
}
