/*
 * Unit tests of the engine alone, with no Android. Each builds a fresh game, fills hands and the
 * table from printme strings, and checks trick winners, scoring with quotas, the follow rule, the
 * computer's choice and its discard.
 */
package testsoft.info.free358;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/** The engine's rules that the game's jobs rest on. Cards are written as printme gives them. */
public class EngineTest {
	static game engine() {
		game g = new game();
		g.init("", 0);
		return g;
	}

	static void hand(game g, int seat, String cards) {
		String[] c = cards.split(" ");
		// Overwrites the existing card slots and sets hCount; slots past the given cards keep
		// whatever they held.
		for (int i = 0; i < c.length; i++) g.Hand[seat][i].doCard(c[i]);
		g.hCount[seat] = c.length;
	}

	static void table(game g, String cards) {
		String[] c = cards.split(" ");
		// Fills stol by position in the trick and needs at least three cards, or c[i] throws.
		for (int i = 0; i < 3; i++) g.stol[i].doCard(c[i]);
	}

	static List<String> cards(TCard[] k, int from, int to) {
		List<String> l = new ArrayList<>();
		// from is inclusive and to exclusive.
		for (int i = from; i < to; i++) l.add(k[i].printme());
		return l;
	}

	@Test
	public void trickWinner() {
		game g = engine();
		// trumps (spades): a trump beats the led colour, a higher trump beats a lower one
		table(g, "3.14 3.10 4.2");
		assertEquals(0, g.ktoZbiera(1, 4));
		table(g, "4.5 4.9 3.14");
		// Seat 0 leads 4.5 and seat 1's 4.9 is the higher trump; seat 2's 3.14 is no trump, so
		// seat 1 wins.
		assertEquals(1, g.ktoZbiera(0, 4));
		// no trumps (and null alike): the highest card of the led colour; the seat that did not follow is
		// marked void in it
		table(g, "1.10 4.14 1.12");
		// Seat 2 leads 1.10, seat 0 is at position 1 with 4.14 and seat 1 at position 2 with 1.12,
		// the highest club, so seat 1 wins.
		assertEquals(1, g.ktoZbiera(2, game.BEZ));
		assertEquals(1, g.kolorNieGra[0][1]);
		assertEquals(0, g.kolorNieGra[1][1]);
	}

	@Test
	public void scoreWithQuotas() {
		game g = engine();
		// trump game chosen by seat 1: quotas 3, 8, 5, tricks over the quota count
		g.zbiorki[0] = 4; g.zbiorki[1] = 7; g.zbiorki[2] = 6;
		g.numerGry = 1;
		g.obliczPunktacje(1, 2);
		assertEquals(Arrays.asList(1, -1, 1), Arrays.asList(g.wyniki[0][1], g.wyniki[1][1], g.wyniki[2][1]));
		// null chosen by seat 2: quotas 5, 8, 3, tricks under the quota count; totals add up
		g.zbiorki[0] = 2; g.zbiorki[1] = 9; g.zbiorki[2] = 5;
		g.numerGry = 2;
		g.obliczPunktacje(2, game.PIT);
		assertEquals(Arrays.asList(3, -1, -2), Arrays.asList(g.wyniki[0][2], g.wyniki[1][2], g.wyniki[2][2]));
		assertEquals(Arrays.asList(4, -2, -1), Arrays.asList(g.wyniki[0][0], g.wyniki[1][0], g.wyniki[2][0]));
	}

	@Test
	public void cardsAllowedToFollow() {
		game g = engine();
		hand(g, 0, "4.14 4.10 3.12 3.5 3.3 1.9");
		g.granyKolor = 4;
		// the lead: any card (the last index is the hand's count)
		assertEquals(0, g.ktoreMogePolozyc(0, 0, 0, 0));
		assertEquals(6, g.ktoreMogePolozyc(1, 0, 0, 0));
		// holding the led colour: only that colour
		table(g, "3.8 0.0 0.0");
		// Hearts sit at indexes 2..4 of the colour-grouped hand.
		assertEquals(2, g.ktoreMogePolozyc(0, 1, 0, 0));
		assertEquals(4, g.ktoreMogePolozyc(1, 1, 0, 0));
		// void in it: any card
		table(g, "2.8 0.0 0.0");
		assertEquals(0, g.ktoreMogePolozyc(0, 2, 0, 0));
		assertEquals(6, g.ktoreMogePolozyc(1, 2, 0, 0));
		// without trumps the same rule
		g.granyKolor = game.BEZ;
		table(g, "1.2 0.0 0.0");
		// 1.9 at index 5 is the only club, so the run starts and ends there.
		assertEquals(5, g.ktoreMogePolozyc(0, 1, 0, 0));
		assertEquals(5, g.ktoreMogePolozyc(1, 1, 0, 0));
	}

	@Test
	public void computerChoosesAmongOpenChoicesOnly() {
		game g = engine();
		hand(g, 1, "4.14 4.13 4.12 4.11 4.10 4.9 1.2 2.3 3.4 1.5");
		// With six spades (colour 4) it picks spades; once 4 is marked taken it never picks it,
		// and with 1..5 all taken only game.BEZ is left.
		assertEquals(4, g.obieraj(1, 6));
		g.obrane[1][4] = 1;
		assertEquals(game.PIT, g.obieraj(1, 6));
		for (int k = 1; k < 6; k++) g.obrane[1][k] = 1;
		assertEquals(game.BEZ, g.obieraj(1, 6));
	}

	/** The chooser keeps 16 of its 20 cards and the other four go to the pile. */
	static List<String> assertDiscardsFour(String cards, int choice) {
		game g = engine();
		hand(g, 1, cards);
		List<String> before = cards(g.Hand[1], 0, 20);
		g.odrzucanieKart(1, choice);
		assertEquals(16, g.hCount[1]);
		assertEquals(4, g.oCount);
		// The pile is 1-based, slots 1..4.
		List<String> kept = cards(g.Hand[1], 0, 16), pile = cards(g.odrzucone, 1, 5);
		List<String> all = new ArrayList<>(kept);
		all.addAll(pile);
		all.sort(null);
		before.sort(null);
		// Both lists are sorted the same way, so this checks that kept plus pile is exactly the 20
		// cards, in any order.
		assertEquals(before, all);
		// A choice below 5 is a colour (TCard's 1..4), and none of its cards may be thrown.
		if (choice < 5) for (String k : pile) assertFalse(k.startsWith(choice + "."));
		return pile;
	}

	@Test
	public void computerDiscardsFourOfItsOwn() {
		// spades trumps, where no side colour is longer than the rule asks for
		assertDiscardsFour("4.13 1.13 4.14 4.7 4.3 2.7 2.8 2.5 4.9 1.6 4.6 3.11 2.2 3.7 3.5 1.10 1.11 1.12 2.6 4.12", 4);
		// once a colour is down to its top cards it keeps them: the rest comes from the low clubs
		assertEquals(Arrays.asList("3.6", "1.2", "1.3", "1.4"), assertDiscardsFour(
				"4.14 4.13 4.12 4.11 4.10 4.9 4.8 4.7 4.6 4.5 3.14 3.13 3.12 3.6 2.14 2.13 1.14 1.4 1.3 1.2", 4));
		// null, with the short high colour last in the hand
		assertDiscardsFour("4.14 4.12 4.9 4.8 4.6 4.4 4.2 3.13 3.12 3.9 3.6 3.4 3.2 2.13 2.7 2.6 2.10 2.3 1.11 1.6", game.PIT);
		// no trumps
		assertDiscardsFour("4.14 4.13 4.5 3.14 3.9 3.2 2.12 2.11 2.8 2.4 2.3 1.14 1.13 1.12 1.10 1.7 1.6 1.5 1.4 1.2", game.BEZ);
	}
}
