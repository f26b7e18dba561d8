/*
 * Stand-in for the host of package b's hooks: the game client (world, player, NPCs, items, screen,
 * map, inventory) and, behind Service, the game's server. Not the real client: plain fields that
 * main and the tests fill, and every call that reaches the screen or the server printed as one line
 * (its name, then its arguments) and kept in GameClient.calls. main plays the client's part.
 */
package b;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class GameClient {
	static final List<String> calls = new ArrayList<>();

	static void call(Object... parts) {
		String line = Arrays.stream(parts).map(String::valueOf).collect(Collectors.joining(" "));
		System.out.println(line);
		calls.add(line);
	}

	public static void main(String[] args) {
		Device.width = 800;
		Device.height = 480;
		GameWorld.player.hp = 100;
		GameWorld.npcs.add(new Npc(7, 1, 2, 300, 200, "Chủ quán", ""));
		TileMap.waypoints.add(new Waypoint("Rừng", 20, 240));
		TileMap.mapNames = new String[] {"Làng", "Rừng", "Cảng"};

		Helper.busy = true;
		Screen screen = new Screen();
		for (int frame = 0; frame < 3; frame++) {
			AutoLogin.run(screen);
			AutoLogin.countDown();
		}

		QuestManager.stepIndex = 1;
		QuestManager.lastStep = 2;
		QuestManager.statusFailed = true;
		MapScreen.current.mapId = 2;
		MapScreen.loaded = true;
		QuestManager.update();
		QuestManager.update();
		ObjectList shop = new ObjectList();
		shop.add(new Item(11, "Súp baratie", 65, 80, 0));
		shop.add(new Item(12, "Cola", 5, 40, 0));
		QuestManager.check("Quán ăn", shop, 0);
		Inventory.items.addAll(shop);
		QuestManager.update();
		System.out.println("player at " + GameWorld.player.x + "," + GameWorld.player.y);

		MapScreen.current.mapId = 1;
		GameWorld.npcs.add(new Npc(8, 0, 2, 20, 240, "Khu vực", "Chuyển khu"));
		QuestManager.update();
	}
}

class Static {
	static final List<Integer> registered = new ArrayList<>();

	static void regClass(int id) {
		registered.add(id);
	}
}

class Screen {
	void scroll(int colour) {
		GameClient.call("scroll", colour);
	}

	void tap(int x, int y, int w, int h) {
		GameClient.call("tap", x, y, w, h);
	}
}

class Device {
	static int width, height;
}

class Ui {
	static Ui overlay = new Ui();

	void show(Screen s, String text, int x, int y, int anchor) {
		GameClient.call("show", text, x, y, anchor);
	}
}

class Player {
	int x, y, hp, state, stateIndex;
}

class GameWorld {
	static Player player = new Player();
	static ObjectList npcs = new ObjectList();
}

class Npc {
	int id, category, type, x, y;
	String name, label;

	Npc(int id, int category, int type, int x, int y, String name, String label) {
		this.id = id;
		this.category = category;
		this.type = type;
		this.x = x;
		this.y = y;
		this.name = name;
		this.label = label;
	}
}

class MapScreen {
	static MapScreen current = new MapScreen();
	static boolean loaded;
	int mapId;

	static boolean isReady() {
		return loaded;
	}
}

class TileMap {
	static int zoneId;
	static ObjectList waypoints = new ObjectList();
	static String[] mapNames = {};

	static String getMapName(int mapId) {
		return mapNames[mapId];
	}
}

class Waypoint {
	String name;
	int x, y;

	Waypoint(String name, int x, int y) {
		this.name = name;
		this.x = x;
		this.y = y;
	}
}

class Inventory {
	static ObjectList items = new ObjectList();
	static boolean visible;

	static void setVisible(boolean show) {
		visible = show;
	}
}

class Item {
	int id, type, level, status;
	String name;

	Item(int id, String name, int type, int level, int status) {
		this.id = id;
		this.name = name;
		this.type = type;
		this.level = level;
		this.status = status;
	}
}

class ObjectList extends ArrayList<Object> {
}

class Service {
	private static final Service instance = new Service();

	static Service getInstance() {
		return instance;
	}

	void openMenu(int npcId) {
		GameClient.call("openMenu", npcId);
	}

	void confirmMenu(int npcId, byte menu, byte option) {
		GameClient.call("confirmMenu", npcId, menu, option);
	}

	void requestChangeZone(byte zone) {
		GameClient.call("requestChangeZone", zone);
	}

	void buyItem(byte kind, int itemId, short count, byte tab) {
		GameClient.call("buyItem", kind, itemId, count, tab);
	}
}
