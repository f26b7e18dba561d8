/*
 * Holds the pending flag that AutoLogin clears after clicking its bar twice.
 */
package unnamed;

public final class Flags {
    public static boolean pending;
}
