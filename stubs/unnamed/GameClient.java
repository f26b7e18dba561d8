/*
 * Stand-in for the host of package unnamed's hooks: the game client (world, player, actors, quests,
 * item pool, screen, dialogs, panel, log, path finder) and, behind Service, the game's server. Not
 * the real client: plain fields that main and the tests fill, and every call that reaches the
 * screen, a dialog, the panel, the log or the server printed as one line (its name, then its
 * arguments) and kept in GameClient.calls. main plays the client's part.
 */
package unnamed;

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

    public static void main(String[] args) throws InterruptedException {
        Screen.width = 800;
        Screen.height = 480;
        Flags.pending = true;
        Session session = new Session();
        for (int frame = 0; frame < 3; frame++, Game.tickCount++) {
            AutoLogin.performClicks(session);
            AutoLogin.tick();
        }

        Pool.items.add(new Item("Gấu Bậc 2", 0, 1, 1, 5));
        Pool.items.add(new Item("Sói Bậc 3", 0, 1, 1, 6));
        Pool.items.add(new Item("Rương", 0, 1, 1, 7));
        BossPinner.pinBoss();
        BossPinner.label = "Sói Bậc 3";
        BossPinner.enabled = true;
        BossPinner.scan();
        System.out.println("selected " + Pool.selected.name);

        World.player.hp = 100;
        Player.rank = 3;
        Player.quests.add(new Task(9, 0, 2, (short) 1));
        Actor giver = new Actor(9, "Nhiệm vụ làng", "", 960, 480);
        World.actors.add(giver);
        QuestBot.botActive = true;
        for (; World.player.path == null; Game.tickCount++) {
            QuestBot.tick();
        }
        short end = World.player.path[World.player.path.length - 1];
        System.out.println("path ends at " + (end >> 8) + "," + (end & 0xff));
        World.player.x = giver.x;
        World.player.y = giver.y;
        Thread.sleep(5_001);
        for (int last = Game.tickCount + 20; Game.tickCount < last; Game.tickCount++) {
            QuestBot.tick();
        }

        Screen screen = new Screen();
        screen.add(new Dialog());
        QuestBot.handleMessage("Nhận nhiệm vụ lặp mất 3 bánh mì, bạn có muốn nhận không?", screen);
        QuestBot.handleMessage("Nhiệm vụ này chỉ dành cho cấp độ 10", screen);
        System.out.println(QuestBot.botActive ? "bot running" : "bot stopped");
    }
}

class Static {
    static final List<Integer> registered = new ArrayList<>();

    static void regClass(int id) {
        registered.add(id);
    }
}

class Session {
    void setMode(int colour) {
        GameClient.call("setMode", colour);
    }

    void clickAt(int x, int y, int w, int h) {
        GameClient.call("clickAt", x, y, w, h);
    }
}

class Screen extends ArrayList<Object> {
    static int width, height;
}

class Dialog {
    static Dialog window = new Dialog();

    void showMessage(Session session, String text, int x, int y, int anchor) {
        GameClient.call("showMessage", text, x, y, anchor);
    }

    void confirm() {
        GameClient.call("confirm");
    }
}

class Pool {
    static ArrayList<Item> items = new ArrayList<>();
    static Item selected;
}

class Item {
    String name;
    int kind, level, status, slot;
    boolean hidden;

    Item(String name, int kind, int level, int status, int slot) {
        this.name = name;
        this.kind = kind;
        this.level = level;
        this.status = status;
        this.slot = slot;
    }
}

class Game {
    static int tickCount;
    static Panel panel = new Panel();
    static PathFinder pathFinder = new PathFinder();
}

class Panel {
    void addItem(Inventory entries, int type, String title) {
        GameClient.call("addItem", type, title, entries.stream().map(entry -> entry.caption).toList());
    }
}

class PathFinder {
    // An open map: a straight walk of tiles, each step col << 8 | row, the last on the target.
    short[] find(int toCol, int toRow, int fromCol, int fromRow, int max, Player player) {
        int steps = Math.max(1, Math.max(Math.abs(toCol - fromCol), Math.abs(toRow - fromRow)));
        short[] path = new short[steps];
        for (int i = 1; i <= steps; i++) {
            path[i - 1] = (short) ((fromCol + (toCol - fromCol) * i / steps) << 8 | (fromRow + (toRow - fromRow) * i / steps));
        }
        return path;
    }
}

class Log {
    static void print(String text, String title) {
        GameClient.call("print", text, title);
    }
}

class Utils {
    static String title = "Bot";
}

class Inventory extends ArrayList<MenuEntry> {
}

class MenuEntry {
    String caption;
    int action, slot, style;

    MenuEntry(String caption, int action, int slot, int style) {
        this.caption = caption;
        this.action = action;
        this.slot = slot;
        this.style = style;
    }

    MenuEntry(String caption, int action, int style) {
        this(caption, action, -1, style);
    }
}

class Theme {
    static int entry;
}

class World {
    static Player player = new Player();
    static ArrayList<Actor> actors = new ArrayList<>();
}

class Player {
    static int rank;
    static ArrayList<Task> quests = new ArrayList<>();
    int x, y, hp, state, destX, destY, v;
    short[] path;
    Object slot;

    void stop() {
        path = null;
    }
}

class Task {
    int id, type, state;
    short arg;

    Task(int id, int type, int state, short arg) {
        this.id = id;
        this.type = type;
        this.state = state;
        this.arg = arg;
    }
}

class Actor {
    int taskId, x, y;
    String name, status;

    Actor(int taskId, String name, String status, int x, int y) {
        this.taskId = taskId;
        this.name = name;
        this.status = status;
        this.x = x;
        this.y = y;
    }

    static double distance(int x1, int y1, int x2, int y2) {
        return Math.hypot(x2 - x1, y2 - y1);
    }
}

class Service {
    private static final Service instance = new Service();

    static Service getInstance() {
        return instance;
    }

    void questAction(byte action, short arg) {
        GameClient.call("questAction", action, arg);
    }

    void revive(byte how) {
        GameClient.call("revive", how);
    }
}

class TileMap {
    static int size = 24;
}
