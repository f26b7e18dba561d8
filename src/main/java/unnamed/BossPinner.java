package unnamed;

public final class BossPinner
{
	public static boolean enabled;
	public static String label;
	
	static
	{
		Static.regClass(1);
		cinitclone();
	}
	
	public static void cinitclone()
	{
		label = "abc";
	}
	
	// While enabled, selects the first active level-1 entry whose name matches the label.
	public static void scan()
	{
		if (enabled)
		{
			// Raised while enabled; every scan while disabled sets it back to 200.
			Config.limitMax = 9999;
			boolean found = false;
			for(int i = 0; i < Pool.items.size(); i++)
			{
				Item source;
				// Skips kind 4, hidden and status-0 entries; the first match in pool order wins.
				if ((source = (Item) Pool.items.get(i)) != null && source.name.equals(label) && source.kind != 4 && !source.hidden && source.level == 1 && source.status != 0)
				{
					Pool.selected = source;
					found = true;
					break;
				}
			}
			// Report the miss only every 100 ticks
			if (!found && Game.tickCount % 100 == 0)
			{
				Log.print("Không tìm thấy " + label, Utils.title);
			}
		}
		else
		{
			Config.limitMax = 200;
		}
	}
	
	// Lists every active level-1 entry whose name contains "Bậc", trimmed before that word.
	public static void pinBoss()
	{
		Inventory inv = new Inventory();
		for (int i = 0; i < Pool.items.size(); i++)
		{
			Item source;
			if ((source = (Item) Pool.items.get(i)) != null && source.level == 1 && source.status != 0 && source.name.indexOf("Bậc") >= 0)
			{
				// Cuts one character before "Bậc" to drop the separator, so "X Bậc 2" becomes "X".
				inv.add(new MenuEntry(source.name.substring(0, source.name.indexOf("Bậc") - 1), 1, source.slot, Theme.entry));
			}
		}
		if (inv.size() == 0)
		{
			// A placeholder entry keeps the panel from opening empty.
			inv.add(new MenuEntry("Không tìm thấy Boss gần đây", 69, Theme.entry));
		}
		Game.panel.addItem(inv, 2, "Auto GhimBoss");
	}
	
	public static void clears()
	{
		enabled = false;
		label = null;
	}
	
}
