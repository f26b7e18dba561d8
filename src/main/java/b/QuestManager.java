package b;

public final class QuestManager {
	/**
	 * stepIndex is the target map id compared with MapScreen.current.mapId, and lastStep is the
	 * zone id later passed to requestChangeZone; both start at -1 from cinitclone but at 0 after
	 * clears.
	 */
	public static int stepIndex, lastStep;
	/**
	 * Alternates between 0 and 1 on successive update calls, so one call opens the shop menu and
	 * the next confirms it.
	 */
	private static int progress;
	/**
	 * Set one second ahead after each shop interaction; check only buys while the current time is
	 * still before it.
	 */
	public static long timeoutAt;
	public static boolean statusDone, statusStarted, statusFailed;
	private static boolean needFood, needDrink;
	
	static {
		Static.regClass(11);
		cinitclone();
	}
	
	public static void cinitclone() {
		statusDone = false;
		statusStarted = false;
		statusFailed = false;
		stepIndex = -1;
		lastStep = -1;
		needFood = false;
		needDrink = false;
		progress = 0;
	}
	
	/**
	 * Each call performs at most one action and returns, so reaching the target map and zone takes
	 * repeated calls.
	 */
	public static void update() {
		try {
			if (GameWorld.player.hp <= 0 || GameWorld.player.state == 4) {
				BotControl.halted = true;
				return;
			}
			// statusStarted is false only when already on the target map and either the zone
			// already matches or no zone-change NPC is present.
			if (stepIndex == MapScreen.current.mapId && (TileMap.zoneId == lastStep || !hasZoneChangeNpc()))
				statusStarted = false;
			else
				statusStarted = true;
			if (MapScreen.isReady() && stepIndex != MapScreen.current.mapId) {
				boolean found = false;
				// Restocking runs only while statusFailed is set, and the inventory scan decides
				// which of the two items check may buy.
				if (statusFailed) {
					boolean missingFood = true, missingDrink = true;
					for (int i = 0; i < Inventory.items.size(); ++i) {
						Item item;
						if ((item = (Item) Inventory.items.get(i)) != null) {
							if (item.name.equals("Súp baratie")) missingFood = false;
							if (item.name.equals("Cola")) missingDrink = false;
						}
					}
					needFood = missingFood;
					needDrink = missingDrink;
					// Only the first NPC with category 1 and type 2 is used; the player is placed
					// on it before the menu call.
					if (missingFood || missingDrink)
						for (int i = 0; i < GameWorld.npcs.size(); ++i) {
							Npc npc;
							if ((npc = (Npc) GameWorld.npcs.get(i)) != null && npc.category == 1 && npc.type == 2) {
								GameWorld.player.x = npc.x;
								GameWorld.player.y = npc.y;
								// alternate between opening the shop menu and confirming it
								if (progress == 0) {
									Service.getInstance().openMenu(npc.id);
									progress = 1;
								} else if (progress == 1) {
									Service.getInstance().confirmMenu(npc.id, (byte) 0, (byte) 0);
									progress = 0;
								}
								timeoutAt = System.currentTimeMillis() + 1000L;
								found = true;
								break;
							}
						}
				}
				if (found)
					return;
				boolean moved = false;
				// When the current map id is exactly one above the target, the player is moved
				// onto the waypoint named after the target map.
				if (MapScreen.current.mapId - stepIndex == 1)
					for (int i = 0; i < TileMap.waypoints.size(); ++i) {
						Waypoint waypoint = (Waypoint) TileMap.waypoints.get(i);
						if (TileMap.getMapName(stepIndex).equals(waypoint.name)) {
							GameWorld.player.x = waypoint.x;
							GameWorld.player.y = waypoint.y;
							Inventory.setVisible(false);
							if (GameWorld.player.stateIndex == -1) GameWorld.player.stateIndex = 0;
							moved = true;
							break;
						}
					}
				if (moved)
				   return;
				// Option index example: current map 10, target 12 gives 12 - 10 + 1 = 3; current
				// more than one above target, or target more than three above current, sends
				// option 0.
				for (int i = 0; i < GameWorld.npcs.size(); ++i) {
					Npc npc;
					if ((npc = (Npc) GameWorld.npcs.get(i)) != null && npc.type == 2
							&& (npc.name.equals("Dịch chuyển") || npc.name.equals("Nhiệm vụ")))
						Service.getInstance().confirmMenu(npc.id, (byte) 1,
								(byte) (MapScreen.current.mapId - stepIndex > 1 ? 0
										: stepIndex - MapScreen.current.mapId > 3 ? 0
										: stepIndex - MapScreen.current.mapId + 1));
				}
				return;
			}
			// Reached when the map screen is not ready: the same waypoint move runs, but with no
			// NPC fallback.
			if (stepIndex != MapScreen.current.mapId) {
				for (int i = 0; i < TileMap.waypoints.size(); ++i) {
					Waypoint waypoint = (Waypoint) TileMap.waypoints.get(i);
					if (TileMap.getMapName(stepIndex).equals(waypoint.name)) {
						GameWorld.player.x = waypoint.x;
						GameWorld.player.y = waypoint.y;
						Inventory.setVisible(false);
						if (GameWorld.player.stateIndex == -1) {
							GameWorld.player.stateIndex = 0;
							return;
						}
						return;
					}
				}
				return;
			}
			// On the target map, a zone change is requested only if the zone differs and a
			// zone-change NPC exists.
			if (stepIndex != MapScreen.current.mapId || TileMap.zoneId == lastStep || !hasZoneChangeNpc())
				return;
			Service.getInstance().requestChangeZone((byte) lastStep);
			return;
		}
		catch (Exception e) {
			return;
		}
	}
	
	private static boolean hasZoneChangeNpc() {
		for (int i = 0; i < GameWorld.npcs.size(); ++i) {
			Npc npc = (Npc) GameWorld.npcs.get(i);
			if (npc == null || npc.type != 2 || !npc.label.equals("Chuyển khu")) continue;
			return true;
		}
		return false;
	}

	/**
	 * Buys only inside the window opened by update, and only from tab 0 of the named shop; each
	 * flag is cleared once its purchase is sent, so each item is bought once per window.
	 */
	public static void check(String shopName, ObjectList list, int tab) {
		if (statusFailed && System.currentTimeMillis() - timeoutAt < 0L && shopName.equals("Quán ăn") && tab == 0) {
			for (int i = 0; i < list.size(); ++i) {
				Item item;
				if ((item = (Item) list.get(i)) == null) continue;
				if (item.type == 65 && item.level == 80 && item.status == 0 && item.name.startsWith("Súp baratie") && needFood) {
					Service.getInstance().buyItem((byte) 0, item.id, (short) 250, (byte) 4);
					needFood = false;
				}
				if (item.type == 5 && item.level == 40 && item.status == 0 && item.name.startsWith("Cola") && needDrink) {
					Service.getInstance().buyItem((byte) 0, item.id, (short) 250, (byte) 4);
					needDrink = false;
				}
			}
			return;
		}
	}

	/**
	 * Unlike cinitclone, this sets the step fields to 0 rather than -1 and also resets timeoutAt.
	 */
	public static void clears() {
		statusDone = false;
		statusStarted = false;
		statusFailed = false;
		stepIndex = 0;
		lastStep = 0;
		timeoutAt = 0L;
		needFood = false;
		needDrink = false;
		progress = 0;
	}
}
