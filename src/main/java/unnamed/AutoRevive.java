/*
 * Holds the enabled switch that, with Settings.reviveInPlace, lets revive messages be answered.
 */
package unnamed;

public final class AutoRevive {
    public static boolean enabled;
}
