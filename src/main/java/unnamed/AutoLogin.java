/*
 * Counts down from 2: while Flags.pending is set and Stage.state isn't 4, performClicks puts a
 * 12-pixel band across mid-screen with the remaining count, and tick decrements it, at zero
 * clearing pending and turning stage 5 into 4.
 */
package unnamed;

public final class AutoLogin {
    // Remaining countdown; tick() clears the pending flag once it reaches zero
    public static int clickCount;

    static {
        Static.regClass(2);
        cinitclone();
    }

    public static void performClicks(Session session) {
    if (Stage.state != 4) {
    if (Flags.pending) {
    if (clickCount > 0) {
    session.setMode(0);
    // The band spans the full width and is centred vertically; a height of 600 gives y 294 to 306.
    session.clickAt(0, Screen.height / 2 - 6, Screen.width, 12);
    Dialog.window.showMessage(session, "AutoLogin, Click vào màn hình " + clickCount + " lần để dừng ", Screen.width / 2, Screen.height / 2 - 6, 2);
    }
    }
    }
}

    public static void clears() {
    clickCount = 0;
}

    public static void cinitclone() {
    clickCount = 2;
}

    public static void tick() {
    // Pre-decrement: starting from 2, the first tick leaves 1 and the second reaches 0, ending the
    // countdown.
    if (--clickCount <= 0) {
    Flags.pending = false;
    if (Stage.state == 5) {
    Stage.state = 4;
    }
}
}
}
