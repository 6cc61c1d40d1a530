/*
 * Drives the last game of a match through Host and follows it from the score table to the podium,
 * the dialog and a fresh match. It then checks the podium's place ranking and the dialog's button
 * and timing logic on their own. Native graphics let the view draw into Host's bitmap.
 */
package testsoft.info.free358;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The end of a match: the results, the podium, the free version's dialog and a new match. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EndTest {
	/** A plain tap, down and up at the middle of r, as a phone delivers it. */
	static void press(Host h, Rect r) {
		h.tap(r.centerX(), r.centerY());
	}

	@Test
	public void matchEndsWithThePodiumTheDialogAndANewMatch() {
		Host h = new Host();
		// Set after the first deal, so that deal is kept (seat 0 chooses), but the game counts as
		// game 18 and its table offers the results.
		h.activity.numerGry = 18;
		h.playGame();
		PrivDraw v = h.view();
		int[] total = {v.wyniki[0][0], v.wyniki[1][0], v.wyniki[2][0]};
		press(h, v.tabelka.bttSelect);
		assertEquals(4, v.getMode());
		assertEquals(1, v.tabelka.displayMode);
		int best = Math.max(total[0], Math.max(total[1], total[2]));
		// kolejnosc[0] is the seat in first place.
		assertEquals(best, total[v.tabelka.kolejnosc[0]]);
		press(h, v.tabelka.bttSelect);
		assertEquals(5, v.getMode());
		// a tap outside the buttons does nothing
		h.tap(v.kupfull.area.centerX(), v.kupfull.upLine + 2);
		assertEquals(0, v.kupfull.displayMode);
		press(h, v.kupfull.bttBuy);
		Intent store = shadowOf(h.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=testsoft.info.free358", store.getData().toString());
		assertEquals(2, v.kupfull.displayMode);
		// OK answers once the dialog has shown for 5 s
		press(h, v.kupfull.bttOK);
		assertEquals(5, v.getMode());
		// startDisplay is a start time in ms; moving it back 6000 ms passes the 5 s without
		// waiting.
		v.kupfull.startDisplay -= 6000;
		press(h, v.kupfull.bttOK);
		assertEquals(1, v.getMode());
		assertEquals(1, v.numerGry);
		assertEquals(0, v.tabelka.displayMode);
		for (int s = 0; s < 3; s++) {
			assertEquals(Arrays.asList(0, 0), Arrays.asList(v.wyniki[s][0], v.wyniki[s][1]));
			for (int k = 1; k < 7; k++) assertEquals(0, h.activity.g.obrane[s][k]);
		}
		for (int i = 0; i < 6; i++) assertEquals(1, v.obieranie.chooseEnable[i]);
		// Only the Buy press started the store; OK starts nothing.
		assertNull(shadowOf(h.activity).getNextStartedActivity());
	}

	@Test
	public void placesShareTies() {
		PrivDraw.TTabelka t = new Host().view().tabelka;
		// Seats are ordered by points, high first: 1, 3, 2 give seat 1 (3), seat 2 (2), seat 0
		// (1), in places 1, 2, 3.
		t.ustalKolejnosc(1, 3, 2);
		assertEquals(Arrays.asList(1, 2, 0), Arrays.asList(t.kolejnosc[0], t.kolejnosc[1], t.kolejnosc[2]));
		assertEquals(Arrays.asList(1, 2, 3), Arrays.asList(t.miejsce[0], t.miejsce[1], t.miejsce[2]));
		// Ties share a place and the next place follows on without a gap: 5, 2, 5 give places 1,
		// 1, 2, not 1, 1, 3.
		t.ustalKolejnosc(5, 2, 5);
		assertEquals(Arrays.asList(0, 2, 1), Arrays.asList(t.kolejnosc[0], t.kolejnosc[1], t.kolejnosc[2]));
		assertEquals(Arrays.asList(1, 1, 2), Arrays.asList(t.miejsce[0], t.miejsce[1], t.miejsce[2]));
		t.ustalKolejnosc(3, 1, 1);
		assertEquals(Arrays.asList(1, 2, 2), Arrays.asList(t.miejsce[0], t.miejsce[1], t.miejsce[2]));
		t.ustalKolejnosc(4, 4, 4);
		assertEquals(Arrays.asList(1, 1, 1), Arrays.asList(t.miejsce[0], t.miejsce[1], t.miejsce[2]));
	}

	@Test
	public void dialogButtonsAndTheFiveSeconds() {
		PrivDraw.TBuyfull k = new Host().view().kupfull;
		k.initialise(320, 470, 1);
		k.setMode(0, 0);
		assertEquals(5, k.mouseClick(0, 0));
		k.mouseMove(k.bttCancel.centerX(), k.bttCancel.centerY());
		assertEquals(2, k.mouseClick(0, 0));
		k.setMode(2, 1);
		// Restarting the clock makes the 5 s count from now; the field of the same name holds that
		// start.
		k.stopDisplay();
		k.startDisplay();
		assertEquals(0, k.mouseClick(0, 0));
		k.startDisplay -= 5100;
		assertEquals(1, k.mouseClick(0, 0));
	}
}
