/*
 * Runs GraphActivity under Host with the steps in the play property, split on whitespace. Each
 * step is a verb and comma-separated numbers, followed by 100 ms of clock, or for wait by its own
 * time.
 */
package testsoft.info.free358;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: GraphActivity on Robolectric's host, given the steps of -Dplay, e.g.
 * "tap:160,100 drag:20,300,160,200 key:center wait:3000" (keys: left, up, right, down, center,
 * back). After the steps the screen is saved as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {
	@Test
	public void play() throws Exception {
		Host h = new Host();
		String[] keys = {"left", "up", "right", "down", "center", "back"};
		int[] codes = {KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_RIGHT,
				KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_BACK};
		for (String step : System.getProperty("play", "").trim().split("\\s+")) {
			if (step.isEmpty()) continue;
			// "tap:160,100" gives {"tap", "160", "100"} and n = {0, 160, 100}; n[0] is unused, so
			// n[i] lines up with s[i].
			String[] s = step.split("[:,]");
			int[] n = new int[s.length];
			// Key names are not numbers, so key steps are not parsed.
			for (int i = 1; i < s.length; i++) n[i] = s[0].equals("key") ? 0 : Integer.parseInt(s[i]);
			if (s[0].equals("tap")) h.tap(n[1], n[2]);
			if (s[0].equals("drag")) h.drag(n[1], n[2], n[3], n[4]);
			// An unknown key name gives index -1 and throws; an unknown verb only ticks.
			if (s[0].equals("key")) h.key(codes[java.util.Arrays.asList(keys).indexOf(s[1])]);
			// tick runs whole 100 ms steps, so wait:250 runs 300 ms.
			h.tick(s[0].equals("wait") ? n[1] : 100);
		}
		File f = new File("target/screen.png");
		// The target directory must exist, or FileOutputStream throws.
		try (FileOutputStream out = new FileOutputStream(f)) {
			h.screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen saved: " + f.getAbsolutePath());
	}
}
