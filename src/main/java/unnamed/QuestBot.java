/*
 * Automates repeat quests from a periodic tick: while botActive is set, each pass picks an
 * accepted quest, walks the player to the matching quest actor through resolve, then sends a quest
 * action limited to one send per 30 seconds per action type. The shared static timers gate this
 * work: pauseUntil holds off the next pass, and retryAtType1 and retryAtType4 hold each action's
 * next allowed send. handleMessage answers certain server prompts and can switch the bot off,
 * while clears resets all state.
 */
package unnamed;

public final class QuestBot {
    // state
    public static boolean botActive;
    /**
     * Absolute time in milliseconds that tick must pass before it does anything; set only through
     * pauseFor.
     */
    private static long pauseUntil;
    public static boolean claimed;
    public static boolean enabled;
    private static long retryAtType4;
    private static long retryAtType1;

    static {
        Static.regClass(4);
        cinitclone();
    }

    public static void cinitclone() {
        claimed = false;
        enabled = true;
        retryAtType4 = 0;
        retryAtType1 = 0;
    }

    // Every 20 ticks, while the player is alive, works on an accepted quest of type 0 or 2
    public static void tick() {
        if (botActive && System.currentTimeMillis() - pauseUntil > 0 && Game.tickCount % 20 == 0) {
            if (World.player.state != 4 && World.player.hp > 0) {
                // Set before any work, so a 5-second gap follows every pass whatever its outcome.
                pauseFor(5_000L);

                Task task;
                // Type 0 quests win, but only at rank 3 or above; they map to action 1, while type
                // 2 quests map to action 4.
                if ((task = findTask(0)) != null && Player.rank >= 3) {
                    claimed = true;
                    handleTask(task.id, 1, task.arg);
                } else if ((task = findTask(2)) != null) {
                    claimed = true;
                    handleTask(task.id, 4, task.arg);
                } else {
                    claimed = false;
                    // Zeroing both timers lets the next quest found send its action at once.
                    retryAtType4 = retryAtType1 = 0L;
                }
            }
        }
    }

    // walks to the quest actor, then sends the quest action (types 1 and 4 only)
    private static void handleTask(int questId, int type, short arg) {
        for (int idx = 0; idx < World.actors.size(); idx++) {
            Actor entry = (Actor) World.actors.get(idx);
            // Only the first actor matching this quest is used, because the loop ends with the
            // break below.
            if (questId != entry.taskId || !entry.name.startsWith("Nhiệm vụ") || entry.status == null) continue;
            if (type == 1 || type == 4) {
                // Farther than 80 units, the player walks instead; resolve leaves a path alone
                // when it already ends near the actor.
                if (Actor.distance(entry.x, entry.y, World.player.x, World.player.y) > 80) {
                    resolve(entry.x, entry.y);
                    return;
                }
                // For example, a send at time T sets the timer to T plus 30000, so the next send
                // waits 30 seconds.
                if (type == 1 && System.currentTimeMillis() - retryAtType1 > 0L) {
                    Service.getInstance().questAction((byte) type, arg);
                    retryAtType1 = System.currentTimeMillis() + 30_000L;
                }
                if (type == 4 && System.currentTimeMillis() - retryAtType4 > 0L) {
                    Service.getInstance().questAction((byte) type, arg);
                    retryAtType4 = System.currentTimeMillis() + 30_000L;
                    return;
                }
            }
            break;
        }
    }

    public static boolean handleMessage(String message, Screen ui) {
        if (botActive && (message.startsWith("Nhận nhiệm vụ lặp mất 3 bánh mì, bạn có muốn nhận không?") || message.endsWith("3 bánh mì"))) {
            ((Dialog) ui.get(0)).confirm();
            // This 2.5-second pause replaces whatever pause was pending, so it can shorten the
            // 5-second gap set in tick.
            pauseFor(2_500L);
            return true;
        } else if (Settings.reviveInPlace && message.startsWith("Hồi sinh tại chổ mất 500 Beri")) {
            ((Dialog) ui.get(0)).confirm();
            return true;
        } else if (message.startsWith("Nhiệm vụ này chỉ dành cho cấp độ")) {
            // A level-restricted quest switches the bot off until botActive is set again.
            botActive = false;
            return true;
        } else if (message.startsWith("Bạn đã hết số lần cho phép hồi sinh tại chổ") && AutoRevive.enabled) {
            Service.getInstance().revive((byte) 0);
            return true;
        }

        return false;
    }

    // Moves the player towards (x, y) unless the current path already ends near it
    public static void resolve(int x, int y) {
        boolean nearTarget = false;
        if (World.player.path != null) {
            // The last path entry packs the column in its high bits and the row in its low 8 bits;
            // for example 0x0A05 gives column 10, row 5.
            int col = World.player.path[World.player.path.length - 1] >> 8;
            int row = World.player.path[World.player.path.length - 1] & 0xff;
            // Near means within two tile sizes plus one unit.
            if (Actor.distance(x, y, col * TileMap.size, row * TileMap.size) <= (TileMap.size << 1) + 1) {
                nearTarget = true;
            }
        }
        if (nearTarget)
            return;

        World.player.path = null;
        World.player.stop();
        World.player.destX = World.player.x;
        World.player.destY = World.player.y;
        World.player.v = 2;
        if (AutoMove.running) {
            AutoMove.running = false;
        }

        if (World.player.slot != null)
            World.player.slot = null;
        short[] segs;
        if ((segs = Game.pathFinder.find(x / TileMap.size, y / TileMap.size,
                World.player.x / TileMap.size, World.player.y / TileMap.size, 250,
                World.player)) != null) {
            // Results longer than 250 are dropped, so the player is left stopped with no path.
            if (segs.length > 250)
                return;
            World.player.path = segs;
        }
    }

    public static Task findTask(int type) {
        Task result = null;

        // The loop keeps overwriting, so the last quest in list order with state 2 and this type
        // wins; null if none match.
        for (int idx = 0; idx < Player.quests.size(); idx++) {
            Task task;
            if ((task = (Task) Player.quests.get(idx)).state == 2
                    && task.type == type)
                result = task;
        }

        return result;
    }

    private static void pauseFor(long millis) {
        pauseUntil = System.currentTimeMillis() + millis;
    }

    public static void clears() {
        // Unlike cinitclone, this also turns off botActive and enabled.
        botActive = false;
        pauseUntil = 0L;
        claimed = false;
        enabled = false;
        retryAtType4 = retryAtType1 = 0L;
    }
}
