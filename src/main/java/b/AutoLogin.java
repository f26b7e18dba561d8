package b;

public final class AutoLogin {

	public static int remaining;
	
	static { Static.regClass(2); cinitclone(); }
	
	public static void cinitclone() {
		// Two screen clicks stop auto login.
		remaining = 2;
	}

	/** Counts down the remaining clicks; at zero, stops auto login. */
	public static void countDown() {
		remaining--;
		// At zero, clears busy and moves Quest.state from 5 to 4, which run skips.
		if (remaining <= 0) {
			Helper.busy = false;
			if (Quest.state == 5) {
				Quest.state = 4;
			}
		}
	}

	public static void run(Screen s) {
		if (Quest.state != 4 && Helper.busy && remaining > 0) {
			s.scroll(0);
			s.tap(0, Device.height/2-6, Device.width, 12);
			Ui.overlay.show(s, "AutoLogin, Click vào màn hình "+remaining+" lần để dừng ",
				Device.width/2, Device.height/2-6, 2);
		}
	}

	public static void clears() {
		remaining = 0;
	}

}
