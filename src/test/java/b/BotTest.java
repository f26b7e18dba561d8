/*
 * Drives the package's bot hooks through the stubbed client and checks the lines GameClient.calls
 * records, since every screen or server call lands there as one string. setUp first rebuilds all
 * static state, which would otherwise carry over between tests. openShop sets the common shop
 * start: map 2, shop keeper 7 nearby, status failed, two updates.
 */
package b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import org.junit.Before;
import org.junit.Test;

public class BotTest {
	/**
	 * JUnit makes a new instance for each test, so this list only ever holds the two items setUp
	 * adds.
	 */
	private final ObjectList shop = new ObjectList();

	@Before
	public void setUp() {
		GameClient.calls.clear();
		GameWorld.player = new Player();
		GameWorld.player.hp = 100;
		GameWorld.npcs.clear();
		Inventory.items.clear();
		TileMap.waypoints.clear();
		TileMap.waypoints.add(new Waypoint("Rừng", 20, 240));
		TileMap.mapNames = new String[] {"Làng", "Rừng"};
		MapScreen.loaded = true;
		QuestManager.cinitclone();
		QuestManager.stepIndex = 1;
		QuestManager.lastStep = 2;
		shop.add(new Item(11, "Súp baratie", 65, 80, 0));
		shop.add(new Item(12, "Cola", 5, 40, 0));
	}

	private void openShop() {
		QuestManager.statusFailed = true;
		MapScreen.current.mapId = 2;
		GameWorld.npcs.add(new Npc(7, 1, 2, 300, 200, "Chủ quán", ""));
		QuestManager.update();
		QuestManager.update();
	}

	@Test
	public void autoLoginBarStopsAfterTwoClicks() {
		Helper.busy = true;
		Quest.state = 5;
		AutoLogin.cinitclone();
		Device.width = 800;
		Device.height = 480;
		for (int frame = 0; frame < 3; frame++) {
			AutoLogin.run(new Screen());
			AutoLogin.countDown();
		}
		// The first two frames make three calls each and the third makes none, so the bar stops
		// after two clicks and its text counts down from 2 to 1.
		assertEquals(6, GameClient.calls.size());
		// The asserted values put a 12-high, 800-wide bar across the middle of the 480-high
		// screen, with its text at x 400.
		assertEquals("tap 0 234 800 12", GameClient.calls.get(1));
		assertTrue(GameClient.calls.get(2).endsWith(" 400 234 2"));
		assertTrue(GameClient.calls.get(2).contains("màn hình 2 lần"));
		assertTrue(GameClient.calls.get(5).contains("màn hình 1 lần"));
		assertFalse(Helper.busy);
		assertEquals(4, Quest.state);
	}

	@Test
	public void travelWalksToWaypointThenChangesZone() {
		MapScreen.current.mapId = 2;
		QuestManager.update();
		assertEquals(20, GameWorld.player.x);
		assertEquals(240, GameWorld.player.y);
		MapScreen.current.mapId = 1;
		GameWorld.npcs.add(new Npc(8, 0, 2, 20, 240, "Khu vực", "Chuyển khu"));
		QuestManager.update();
		assertEquals(List.of("requestChangeZone 2"), GameClient.calls);
	}

	@Test
	public void restockOpensShopAndBuysBoth() {
		openShop();
		QuestManager.check("Quán ăn", shop, 0);
		assertEquals(List.of("openMenu 7", "confirmMenu 7 0 0", "buyItem 0 11 250 4", "buyItem 0 12 250 4"), GameClient.calls);
	}

	@Test
	public void deadPlayerHaltsTheBot() {
		BotControl.halted = false;
		GameWorld.player.state = 4;
		openShop();
		assertTrue(BotControl.halted);
		assertEquals(List.of(), GameClient.calls);
	}

	@Test
	public void teleportOptionFollowsDistance() {
		GameWorld.npcs.add(new Npc(9, 0, 2, 0, 0, "Dịch chuyển", ""));
		for (int[] fromToOption : new int[][] {{5, 1, 0}, {0, 5, 0}, {0, 3, 4}}) {
			MapScreen.current.mapId = fromToOption[0];
			QuestManager.stepIndex = fromToOption[1];
			QuestManager.update();
			// remove(0) both checks and consumes the single confirmMenu each update must send, so
			// the list is empty again before the next row.
			assertEquals("confirmMenu 9 1 " + fromToOption[2], GameClient.calls.remove(0));
		}
	}

	@Test
	public void shopBuysOnlyWhatIsMissingWithinOneSecond() {
		Inventory.items.add(shop.get(1));
		openShop();
		// With the deadline passed, the first check must buy nothing; the second, within one
		// second, buys only item 11 because Cola is already held.
		QuestManager.timeoutAt = System.currentTimeMillis() - 1;
		QuestManager.check("Quán ăn", shop, 0);
		QuestManager.timeoutAt = System.currentTimeMillis() + 1000;
		QuestManager.check("Quán ăn", shop, 0);
		assertEquals(List.of("openMenu 7", "confirmMenu 7 0 0", "buyItem 0 11 250 4"), GameClient.calls);
	}

	@Test
	public void mapNotReadyWalksToWaypoint() {
		MapScreen.loaded = false;
		openShop();
		assertEquals(20, GameWorld.player.x);
		assertEquals(List.of(), GameClient.calls);
	}
}
