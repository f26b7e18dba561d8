/*
 * Exercises AutoLogin, BossPinner and QuestBot against the stubbed client, checking the lines
 * GameClient.calls records. setUp resets every static they share, places quest giver 9 at pixel
 * 960,480 and starts the bot at rank 3 and tick 20; the screen holds one Dialog for handleMessage.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;
import org.junit.Before;
import org.junit.Test;

public class BotTest {
    private final Screen screen = new Screen();

    @Before
    public void setUp() {
        GameClient.calls.clear();
        Pool.items.clear();
        Pool.selected = null;
        World.player = new Player();
        World.player.hp = 100;
        World.actors.clear();
        World.actors.add(new Actor(9, "Nhiệm vụ làng", "", 960, 480));
        Player.quests.clear();
        Player.rank = 3;
        Game.tickCount = 20;
        QuestBot.clears();
        QuestBot.botActive = true;
        screen.add(new Dialog());
    }

    @Test
    public void autoLoginBarStopsAfterTwoClicks() {
        Flags.pending = true;
        Stage.state = 5;
        AutoLogin.cinitclone();
        for (int frame = 0; frame < 3; frame++) {
            AutoLogin.performClicks(new Session());
            AutoLogin.tick();
        }
        assertEquals(6, GameClient.calls.size());
        assertTrue(GameClient.calls.get(2).contains("màn hình 2 lần"));
        assertTrue(GameClient.calls.get(5).contains("màn hình 1 lần"));
        assertFalse(Flags.pending);
        assertEquals(4, Stage.state);
    }

    @Test
    public void scanPinsLabelledBoss() {
        Item boss = new Item("Sói Bậc 3", 0, 1, 1, 6);
        Pool.items.add(boss);
        BossPinner.label = boss.name;
        BossPinner.enabled = true;
        BossPinner.scan();
        assertSame(boss, Pool.selected);
    }

    @Test
    public void scanSkipsUnfitEntriesAndLogsMissEvery100thTick() {
        String name = "Sói Bậc 3";
        Item hidden = new Item(name, 0, 1, 1, 2);
        hidden.hidden = true;
        // Each entry differs from the boss pinned in the previous test in exactly one field: kind
        // 4, hidden, status 0 or level 2, so none fits.
        Pool.items.addAll(List.of(new Item(name, 4, 1, 1, 1), hidden, new Item(name, 0, 1, 0, 3), new Item(name, 0, 2, 1, 4)));
        BossPinner.label = name;
        BossPinner.enabled = true;
        Game.tickCount = 100;
        BossPinner.scan();
        // Tick 100 logs the miss once, titled Bot; tick 101 logs nothing more.
        Game.tickCount = 101;
        BossPinner.scan();
        assertNull(Pool.selected);
        assertEquals(9999, Config.limitMax);
        assertEquals(List.of("print Không tìm thấy Sói Bậc 3 Bot"), GameClient.calls);
        BossPinner.enabled = false;
        BossPinner.scan();
        assertEquals(200, Config.limitMax);
    }

    @Test
    public void pinBossListsTrimmedNames() {
        Pool.items.add(new Item("Gấu Bậc 2", 0, 1, 1, 5));
        Pool.items.add(new Item("Rương", 0, 1, 1, 7));
        BossPinner.pinBoss();
        // Only the level-1 bear appears, with its rank suffix cut from the name; the Rương entry
        // is left out.
        assertEquals(List.of("addItem 2 Auto GhimBoss [Gấu]"), GameClient.calls);
    }

    @Test
    public void pinBossShowsPlaceholderWhenNothingMatches() {
        Pool.items.add(new Item("Gấu Bậc 2", 0, 2, 1, 5));
        // The same bear at level 2 no longer matches, so the list holds only the placeholder
        // caption.
        BossPinner.pinBoss();
        assertEquals(List.of("addItem 2 Auto GhimBoss [Không tìm thấy Boss gần đây]"), GameClient.calls);
    }

    @Test
    public void autoQuestWalksToGiverThenSendsAction() {
        Player.quests.add(new Task(9, 0, 2, (short) 1));
        QuestBot.tick();
        // The stub path finder ends on the target tile: 960 / 24 = 40 and 480 / 24 = 20, packed as
        // col << 8 | row.
        assertEquals(40 << 8 | 20, World.player.path[World.player.path.length - 1]);
        World.player.x = 960;
        World.player.y = 480;
        QuestBot.tick();
        // Standing on the giver, this second tick still sends nothing; clears() and re-enabling
        // the bot let the next tick send action 1 with the task's arg 1.
        assertEquals(List.of(), GameClient.calls);
        QuestBot.clears();
        QuestBot.botActive = true;
        QuestBot.tick();
        assertEquals(List.of("questAction 1 1"), GameClient.calls);
    }

    @Test
    public void belowRank3TakesTypeTwoQuestWithAction4() {
        Player.rank = 2;
        Player.quests.add(new Task(8, 0, 2, (short) 1));
        Player.quests.add(new Task(9, 2, 2, (short) 7));
        World.player.x = 960;
        World.player.y = 480;
        // At rank 2 the type-2 task 9 is chosen over task 8, and its arg 7 goes out with action 4.
        QuestBot.tick();
        assertEquals(List.of("questAction 4 7"), GameClient.calls);
    }

    @Test
    public void resolveKeepsNearPathAndDropsLongOne() {
        short[] near = {40 << 8 | 21};
        World.player.path = near;
        // Tile 40,21 is one row from the giver's tile 40,20, so the existing array is kept as the
        // same object.
        QuestBot.resolve(960, 480);
        assertSame(near, World.player.path);
        // A target at column 300 (24 * 300 pixels) drops the path to null.
        QuestBot.resolve(TileMap.size * 300, 0);
        assertNull(World.player.path);
    }

    @Test
    public void answersQuestDialogAndStopsAtLevelLimit() {
        assertTrue(QuestBot.handleMessage("Nhận nhiệm vụ lặp mất 3 bánh mì, bạn có muốn nhận không?", screen));
        assertTrue(QuestBot.handleMessage("Nhiệm vụ này chỉ dành cho cấp độ 10", screen));
        // Both messages count as handled, but only the repeat-quest offer is confirmed; the
        // level-limit message stops the bot instead.
        assertEquals(List.of("confirm"), GameClient.calls);
        assertFalse(QuestBot.botActive);
    }

    @Test
    public void reviveAnswersFollowSwitches() {
        String inPlace = "Hồi sinh tại chổ mất 500 Beri", spent = "Bạn đã hết số lần cho phép hồi sinh tại chổ";
        Settings.reviveInPlace = AutoRevive.enabled = false;
        assertFalse(QuestBot.handleMessage(inPlace, screen) || QuestBot.handleMessage(spent, screen));
        Settings.reviveInPlace = AutoRevive.enabled = true;
        // || and && short-circuit, so the call list shows that both messages really ran in the
        // enabled case: confirm for the in-place offer and revive 0 for the spent one.
        assertTrue(QuestBot.handleMessage(inPlace, screen) && QuestBot.handleMessage(spent, screen));
        assertEquals(List.of("confirm", "revive 0"), GameClient.calls);
    }
}
