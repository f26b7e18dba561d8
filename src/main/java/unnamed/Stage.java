/*
 * Holds a shared state number that AutoLogin lowers from 5 to 4 when finished.
 */
package unnamed;

public final class Stage {
    public static int state;
}
