/*
 * Holds reviveInPlace, which with AutoRevive.enabled decides whether revive messages are answered.
 */
package unnamed;

public final class Settings {
    public static boolean reviveInPlace;
}
