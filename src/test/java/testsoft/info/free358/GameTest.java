package testsoft.info.free358;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {
	@Test
	public void playerChoosesDiscardsAndPlays() {
		Host h = new Host();
		long t0 = System.currentTimeMillis();
		h.choose(5);
		assertEquals(2, h.view().getMode());
		for (int i = 0; i < 4; i++) h.discard(1);
		assertEquals(4, h.view().wyrzuca.zwrocone);
		h.tap(h.view().wyrzuca.bttSelect.centerX(), h.view().wyrzuca.bttSelect.centerY());
		assertEquals(3, h.view().getMode());
		h.playTricks();
		assertEquals(4, h.view().getMode());
		System.out.println("took " + (System.currentTimeMillis() - t0) + " tricks " + h.activity.lewa + " z=" + h.activity.g.zbiorki[0] + "," + h.activity.g.zbiorki[1] + "," + h.activity.g.zbiorki[2]);
	}
}
