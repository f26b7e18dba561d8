/*
 * Holds one shared static flag, running, which starts false like any boolean field.
 */
package unnamed;

public final class AutoMove {
    public static boolean running;
}
