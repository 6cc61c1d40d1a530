/*
 * Plays single games through GraphActivity with Host's taps, drags and clock ticks, and checks the
 * engine's state against what the view shows. It covers the player's choice and musik, a
 * computer's choice with its 12 s bar, the follow rule and trick counts in play, the score table
 * and the step to game 2, and the icons that open the tables.
 */
package testsoft.info.free358;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** One game through GraphActivity, driven as a player would: taps, drags and the clock. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {
	static void assertViewHoldsHand(Host h, int n) {
		// The view numbers its cards from 1, the engine's hand from 0.
		for (int i = 0; i < n; i++) assertEquals(h.activity.g.Hand[0][i].printme(), h.view().returnCard(1, i + 1).printme());
	}

	@Test
	public void playerChoosesAndDiscards() {
		Host h = new Host();
		game g = h.activity.g;
		// Button 5 is Clubs, so the engine's choice is 1, clubs' TCard colour.
		h.choose(5);
		assertEquals(2, h.view().getMode());
		assertEquals(1, g.obrane[0][1]);
		assertEquals(1, g.granyKolor);
		assertEquals(20, g.hCount[0]);
		assertViewHoldsHand(h, 20);
		for (int i = 0; i < 3; i++) h.discard(1);
		// one goes back to the hand
		PrivDraw.TWyrzucanie w = h.view().wyrzuca;
		int x = w.wyrzuconePos[2].x + w.cardSize.x / 2;
		// Grabs the middle of the third card out and drops it halfway between the table area's
		// bottom and the hand's top.
		h.drag(x, w.wyrzuconePos[2].y + w.cardSize.y / 2, x, (w.tableArea.bottom + w.firstCard.y) / 2);
		// 2500 ms lets the card's move finish before checking.
		h.tick(2500);
		// zwrocone counts the cards now out: 3 thrown and 1 back leave 2, and the hand has 20 - 3
		// + 1 = 18.
		assertEquals(2, w.zwrocone);
		assertEquals(18, h.view().cCount);
		// back in its place: the hand stays grouped by colour, high first
		for (int i = 1; i < 18; i++) assertTrue(h.view().returnCard(1, i).getValue() > h.view().returnCard(1, i + 1).getValue());
		h.discard(5);
		h.discard(5);
		Set<String> out = new HashSet<>();
		for (int i = 1; i < 5; i++) out.add(h.view().returnCard(2, i).printme());
		// OK reports 100, which must remove exactly the four cards the view holds on the table.
		h.tap(w.bttSelect.centerX(), w.bttSelect.centerY());
		assertEquals(3, h.view().getMode());
		assertEquals(16, g.hCount[0]);
		assertViewHoldsHand(h, 16);
		Set<String> pile = new HashSet<>();
		for (int i = 1; i < 5; i++) pile.add(g.odrzucone[i].printme());
		assertEquals(out, pile);
		assertEquals(4, g.oCount);
		for (int i = 0; i < 16; i++) assertFalse(pile.contains(g.Hand[0][i].printme()));
	}

	@Test
	public void computerChoosesAndDiscards() {
		Host h = new Host();
		h.playGame();
		// The player chose in game 1, so game 2's chooser is seat 1, West.
		h.tap(h.view().tabelka.bttSelect.centerX(), h.view().tabelka.bttSelect.centerY());
		game g = h.activity.g;
		// West shows its choice with the 12 s bar
		assertEquals(1, h.view().getMode());
		// The action equals the chooser's seat while its choice is shown.
		assertEquals(1, h.view().getAction());
		int k = h.view().granyKolor;
		// The view shows the choice before reporting it, so the engine has not yet marked it.
		assertEquals(0, g.obrane[1][k]);
		// The 12 s bar plus one tick for the report.
		h.tick(12200);
		assertEquals(2, h.view().getMode());
		assertEquals(1, g.obrane[1][k]);
		assertEquals(k, g.granyKolor);
		assertEquals(16, g.hCount[1]);
		assertEquals(4, g.oCount);
		for (int i = 1; i < 5; i++) assertEquals(g.Hand[3][i - 1].printme(), h.view().wyrzucil.karty[i].printme());
		// a tap cuts the musik's bar short; West leads
		h.tap(h.view().wyrzucil.area.centerX(), h.view().wyrzucil.area.centerY());
		assertEquals(3, h.view().getMode());
		// After the musik, the chooser leads the first trick.
		assertEquals(1, h.activity.g.wychodzi);
	}

	@Test
	public void tricksFollowTheRules() {
		Host h = new Host();
		h.toTricks(1);
		game g = h.activity.g;
		int taken = 0;
		// The cap of 5000 ticks ends a stuck game instead of hanging the test.
		for (int t = 0; t < 5000 && h.view().getMode() == 3; t++) {
			int k = h.allowed();
			if (h.view().getAction() == 0 && k > 0) {
				// the led colour when the player holds it, else any card
				boolean holds = false;
				// stol[0] is the led card. When the player leads it holds no card, so no hand card
				// matches and every card is expected to be enabled.
				for (int i = 0; i < g.hCount[0]; i++) holds |= g.Hand[0][i].c == g.stol[0].c;
				for (int i = 1; i <= g.hCount[0]; i++)
					assertEquals(!holds || g.Hand[0][i - 1].c == g.stol[0].c, h.view().chooseEnable[i] == 1);
				h.play(k);
			}
			h.tick(100);
			// lewa rises at report 1010, where nowaLewa has just made the winner the leader; the
			// last trick makes no new leader, so it is skipped.
			if (h.activity.lewa > taken) {
				// the winner's count rises on screen, and the winner leads the next trick
				taken = h.activity.lewa;
				int w = h.activity.g.wychodzi;
				if (taken < 16) assertEquals(g.zbiorki[w], h.view().getZbiorki(w));
			}
		}
		assertEquals(16, g.zbiorki[0] + g.zbiorki[1] + g.zbiorki[2]);
		for (int s = 0; s < 3; s++) assertEquals(g.zbiorki[s], h.view().getZbiorki(s));
		Set<String> pile = new HashSet<>();
		for (int i = 1; i <= g.oCount; i++) pile.add(g.odrzucone[i].printme());
		// 4 thrown cards plus 16 tricks of 3 make all 52 cards, each once.
		assertEquals(52, pile.size());
		assertEquals(0, g.hCount[0]);
	}

	@Test
	public void scoreTableThenNextGame() {
		Host h = new Host();
		h.playGame();
		game g = h.activity.g;
		assertEquals(4, h.view().getMode());
		// The player (seat 0) chose, so the quotas are 8, 5, 3, or 3, 5, 8 for null. Game 1's
		// points are also the totals.
		int[] quota = g.granyKolor == game.PIT ? new int[] {3, 5, 8} : new int[] {8, 5, 3};
		for (int s = 0; s < 3; s++) {
			int points = g.granyKolor == game.PIT ? quota[s] - g.zbiorki[s] : g.zbiorki[s] - quota[s];
			assertEquals(points, h.view().wyniki[s][1]);
			assertEquals(points, h.view().wyniki[s][0]);
		}
		h.tap(h.view().tabelka.bttSelect.centerX(), h.view().tabelka.bttSelect.centerY());
		assertEquals(2, h.view().numerGry);
		// The deal of game 2 resets the tricks and hands, and West has not yet taken the musik.
		assertEquals(1, h.activity.g.obiera);
		assertEquals(0, g.zbiorki[0] + g.zbiorki[1] + g.zbiorki[2]);
		assertEquals(16, g.hCount[2]);
		assertEquals(4, g.hCount[3]);
	}

	@Test
	public void iconsOpenTheTables() {
		Host h = new Host();
		h.toTricks(5);
		PrivDraw.TGranie g = h.view().granie;
		h.tap(g.iconGames.centerX(), g.iconGames.centerY());
		assertTrue(h.view().tabelka.visible);
		h.tap(h.view().tabelka.bttSelect.centerX(), h.view().tabelka.bttSelect.centerY());
		assertFalse(h.view().tabelka.visible);
		h.tap(g.iconPlace.centerX(), g.iconPlace.centerY());
		assertTrue(h.view().obrane.visible);
		h.tap(h.view().obrane.area.centerX(), h.view().obrane.area.centerY());
		assertFalse(h.view().obrane.visible);
	}
}
