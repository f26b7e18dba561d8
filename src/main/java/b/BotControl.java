/*
 * Holds the shared halted flag, which the tests expect set once the player's state is 4.
 */
package b;

public final class BotControl {
	public static boolean halted;
}
