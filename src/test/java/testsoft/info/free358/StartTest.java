/*
 * Robolectric tests build the game through a Host and check the card view against the engine. The
 * launcher starts GraphActivity in mode 1 with six cards shown, turning to landscape swaps the
 * screen size but keeps the deal, a view built in code stores a card, and an animator's text form
 * reads back. Each test makes its own Host, so no state is shared.
 */
package testsoft.info.free358;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
	/** The view's six card slots as the engine's player hand holds them. */
	static void assertSixCards(Host h) {
		for (int i = 0; i < 6; i++) {
			// returnCard counts slots from 1, so view slot i+1 of player 1 matches engine
			// Hand[0][i].
			TCard k = h.view().returnCard(1, i + 1);
			assertEquals(h.activity.g.Hand[0][i].printme(), k.printme());
			// Equal printed forms alone could still pass with c of 0, so c must also be nonzero.
			assertNotEquals(0, k.c);
		}
	}

	@Test
	public void startsOnThePlayersChoice() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("testsoft.info.free358");
		assertEquals(GraphActivity.class.getName(), launch.getComponent().getClassName());
		Host h = new Host();
		assertEquals(1, h.view().getMode());
		assertEquals(0, h.view().getAction());
		assertEquals(1, h.view().numerGry);
		assertEquals(16, h.activity.g.hCount[0]);
		assertEquals(4, h.activity.g.hCount[3]);
		assertSixCards(h);
		for (int i = 0; i < 6; i++) assertEquals(1, h.view().obieranie.chooseEnable[i]);
	}

	@Test
	public void turningTheScreenKeepsTheDeal() {
		Host h = new Host();
		String hand = h.activity.g.printHand(0);
		Point portrait = new Point(h.view().screenSize);
		// The controller sees the new qualifiers only through configurationChange, and tick(100)
		// lets the resulting work finish before the checks.
		RuntimeEnvironment.setQualifiers("+land");
		Configuration c = new Configuration(h.activity.getResources().getConfiguration());
		h.controller.configurationChange(c);
		h.tick(100);
		// Width and height swap, so 480x800 becomes 800x480.
		assertEquals(new Point(portrait.y, portrait.x), h.view().screenSize);
		assertEquals(hand, h.activity.g.printHand(0));
		assertEquals(1, h.view().getMode());
		assertSixCards(h);
	}

	@Test
	public void viewMadeInCodeHoldsCards() {
		Host h = new Host();
		PrivDraw v = new PrivDraw(h.activity);
		v.setMode("2");
		v.setCardValue(1, 3, 12);
		assertEquals("3.12", v.returnCard(1, 1).printme());
		// No animator has been claimed yet, so the first free index is 0.
		assertEquals(0, v.getFreeAnimator());
	}

	@Test
	public void animatorTextReadsBack() {
		Host h = new Host();
		PrivDraw.TAnimator a = h.view().animator[0];
		a.setAnimator(new Point(5, 7), new Point(205, 307), 2000, 11);
		a.setCard(3, 12);
		a.setPlayer(2);
		a.updatePosition();
		PrivDraw.TAnimator b = h.view().new TAnimator();
		// initFromString must restore everything toString writes for the two strings to match.
		b.initFromString(a.toString());
		assertEquals(a.toString(), b.toString());
		assertEquals(3, b.getCard().c);
		assertEquals(12, b.getCard().v);
	}
}
