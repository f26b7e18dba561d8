/*
 * Holds limitMax, which BossPinner.scan sets to 9999 while enabled and 200 otherwise.
 */
package unnamed;

public final class Config
{
	public static int limitMax;
}
