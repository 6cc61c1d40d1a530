/*
 * Plays with dpad key events alone through Host and checks the view's focus. It covers one game's
 * choice, musik and first card, then the table icons, the match's end, the dialog and Back. Last
 * it calls the focus-moving methods of the choice buttons, the hand and the musik's areas
 * directly. Whether the focus arrow shows is found by scanning Host's bitmap for one colour.
 */
package testsoft.info.free358;

import static android.view.KeyEvent.KEYCODE_BACK;
import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;
import static android.view.KeyEvent.KEYCODE_DPAD_DOWN;
import static android.view.KeyEvent.KEYCODE_DPAD_LEFT;
import static android.view.KeyEvent.KEYCODE_DPAD_RIGHT;
import static android.view.KeyEvent.KEYCODE_DPAD_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Play with the dpad's keys alone. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeysTest {
	/** Whether the screen shows the focus arrow (the colour of pfeil1..4). */
	static boolean arrowShows(Host h) {
		for (int x = 0; x < h.screen.getWidth(); x++)
			for (int y = 0; y < h.screen.getHeight(); y++) if (h.screen.getPixel(x, y) == 0xffff8c00) return true;
		return false;
	}

	@Test
	public void choiceDiscardAndTrickWithKeys() {
		Host h = new Host();
		game g = h.activity.g;
		h.key(KEYCODE_DPAD_RIGHT);
		// From no focus, right lands on Null; left then wraps round to Clubs, choice 1.
		assertEquals(game.PIT, h.view().granyKolor);
		h.key(KEYCODE_DPAD_LEFT);
		assertTrue(arrowShows(h));
		h.key(KEYCODE_DPAD_CENTER);
		assertEquals(2, h.view().getMode());
		assertEquals(1, g.granyKolor);
		for (int i = 0; i < 4; i++) {
			h.key(KEYCODE_DPAD_CENTER);
			h.tick(2500);
		}
		// the first of the four goes back to the hand, another takes its place
		h.key(KEYCODE_DPAD_UP);
		h.key(KEYCODE_DPAD_CENTER);
		h.tick(2500);
		assertEquals(3, h.view().wyrzuca.zwrocone);
		h.key(KEYCODE_DPAD_DOWN);
		h.key(KEYCODE_DPAD_RIGHT);
		h.key(KEYCODE_DPAD_CENTER);
		h.tick(2500);
		// With four out, down reaches OK (area 2).
		h.key(KEYCODE_DPAD_DOWN);
		assertEquals(2, h.view().wyrzuca.activeDpadArea);
		h.key(KEYCODE_DPAD_CENTER);
		assertEquals(3, h.view().getMode());
		assertEquals(16, g.hCount[0]);
		// the player leads: centre plays the marked card
		assertTrue(arrowShows(h));
		// Copied first, since playing the card rewrites the hand's slots; wyrozniona is 1-based.
		TCard k = new TCard(g.Hand[0][h.view().granie.wyrozniona - 1].c, g.Hand[0][h.view().granie.wyrozniona - 1].v);
		h.key(KEYCODE_DPAD_CENTER);
		h.tick(2500);
		assertEquals(15, g.hCount[0]);
		assertEquals(k.printme(), g.stol[0].printme());
	}

	@Test
	public void tablesResultsAndDialogWithKeys() {
		Host h = new Host();
		h.key(KEYCODE_DPAD_RIGHT);
		h.key(KEYCODE_DPAD_CENTER);
		for (int i = 0; i < 4; i++) {
			h.key(KEYCODE_DPAD_CENTER);
			h.tick(2500);
		}
		h.key(KEYCODE_DPAD_DOWN);
		h.key(KEYCODE_DPAD_CENTER);
		PrivDraw v = h.view();
		// Each up moves the focus one step higher; centre opens the focused table and a second
		// centre closes it.
		h.key(KEYCODE_DPAD_UP);
		h.key(KEYCODE_DPAD_CENTER);
		assertTrue(v.obrane.visible);
		h.key(KEYCODE_DPAD_CENTER);
		assertFalse(v.obrane.visible);
		h.key(KEYCODE_DPAD_UP);
		h.key(KEYCODE_DPAD_CENTER);
		assertTrue(v.tabelka.visible);
		h.key(KEYCODE_DPAD_CENTER);
		assertFalse(v.tabelka.visible);
		h.key(KEYCODE_DPAD_UP);
		// the last game of the match
		h.activity.numerGry = 18;
		// Centre alone plays the marked allowed card each turn; the cap ends a stuck game.
		for (int t = 0; t < 5000 && v.getMode() == 3; t++) {
			h.key(KEYCODE_DPAD_CENTER);
			h.tick(100);
		}
		h.key(KEYCODE_DPAD_CENTER);
		assertEquals(1, v.tabelka.displayMode);
		h.key(KEYCODE_DPAD_CENTER);
		assertEquals(5, v.getMode());
		// Buy, then Back confirms the dialog's OK once 5 s have passed
		h.key(KEYCODE_DPAD_RIGHT);
		h.key(KEYCODE_DPAD_CENTER);
		assertNotNull(shadowOf(h.activity).getNextStartedActivity());
		assertEquals(2, v.kupfull.displayMode);
		// Under 5 s Back leaves the dialog where it is; after moving its start back 6000 ms Back
		// acts as OK and starts a new match.
		h.key(KEYCODE_BACK);
		assertEquals(5, v.getMode());
		v.kupfull.startDisplay -= 6000;
		h.key(KEYCODE_BACK);
		assertEquals(1, v.getMode());
		// the new match's choice: the marked one is confirmed at once
		assertTrue(v.granyKolor > 0);
		h.key(KEYCODE_DPAD_CENTER);
		assertEquals(2, v.getMode());
		// elsewhere Back does what Android does
		h.key(KEYCODE_BACK);
		assertTrue(h.activity.isFinishing());
	}

	@Test
	public void focusSkipsWhatCannotBeTaken() {
		PrivDraw v = new Host().view();
		// choices: 0 Null, 1 No trumps, 2 Spades, 3 Hearts, 4 Diamonds, 5 Clubs; 1, 3, 4 are used
		v.setChooseOptions(1, 0, 0, 1, 1, 0);
		v.obieranie.obrane = -1;
		assertEquals(game.PIT, v.obieranie.changeSelection(3));
		assertEquals(4, v.obieranie.changeSelection(3));
		assertEquals(1, v.obieranie.changeSelection(3));
		assertEquals(game.PIT, v.obieranie.changeSelection(3));
		assertEquals(1, v.obieranie.changeSelection(1));
		// cards: only 2 and 5 of six may be played
		v.cCount = 6;
		// Cards 2 and 5 are then enabled by hand. Right from none goes 2, 5, then wraps to 2; left
		// from 2 wraps to 5; with 5 closed, left from 5 skips to 2.
		v.setAllowedCards(0, -1);
		v.chooseEnable[2] = 1;
		v.chooseEnable[5] = 1;
		v.granie.wyrozniona = 0;
		v.granie.wybierzKarte(3);
		assertEquals(2, v.granie.wyrozniona);
		v.granie.wybierzKarte(3);
		assertEquals(5, v.granie.wyrozniona);
		v.granie.wybierzKarte(3);
		assertEquals(2, v.granie.wyrozniona);
		v.granie.wybierzKarte(1);
		assertEquals(5, v.granie.wyrozniona);
		v.chooseEnable[5] = 0;
		v.granie.wybierzKarte(1);
		assertEquals(2, v.granie.wyrozniona);
		// the musik's areas: the table's cards (0), the hand (1), OK (2) once four are out
		PrivDraw.TWyrzucanie w = v.wyrzuca;
		w.zwrocone = 2;
		w.activeDpadArea = 1;
		// Down from the hand skips OK while fewer than four cards are out and wraps to the table's
		// cards, marking the first.
		w.changeArea(4);
		assertEquals(0, w.activeDpadArea);
		assertEquals(1, w.zwracana);
		w.changeArea(2);
		assertEquals(1, w.activeDpadArea);
		w.zwrocone = 4;
		w.changeArea(4);
		assertEquals(2, w.activeDpadArea);
		// pointing wraps within the hand (20 less those out) and within the cards out
		w.activeDpadArea = 1;
		w.wyrozniona = 16;
		// With four out, the hand has 20 - 4 = 16 cards: right from 16 wraps to 1, and left from 1
		// back to 16.
		w.wskazujKarte(3);
		assertEquals(1, w.wyrozniona);
		w.wskazujKarte(1);
		assertEquals(16, w.wyrozniona);
		w.activeDpadArea = 0;
		w.zwracana = 1;
		// Among the four cards out, left from 1 wraps to 4.
		w.wskazujKarte(1);
		assertEquals(4, w.zwracana);
		w.wskazujKarte(3);
		assertEquals(1, w.zwracana);
	}
}
