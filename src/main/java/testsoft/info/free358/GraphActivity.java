/*
 * Runs a match on the main thread as a loop between the engine g and the view. Each deal or engine
 * step sets the view's mode and action, and the view animates it on krok's 100 ms tick. The view
 * then reports the player's act or the step's end through backInformation, which advances g and
 * sets the next step. Touches and keys are only translated here and handed to the view. numerGry,
 * pozycja and lewa are the counters this loop shares. The modes set here run "1" choice, "2"
 * musik, "3" tricks, "4" score table and "5" the dialog.
 */
package testsoft.info.free358;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * The program's start: runs a match of 18 games of the engine (game) for the player (seat 0) and
 * two computer players (seats 1 and 2) on the view (PrivDraw), which reports each step through
 * backInformation.
 */
public class GraphActivity extends Activity {
	public PrivDraw view;
	/**
	 * Replaced only by nowaPartia; rozdaj re-inits the same engine for each game of a match.
	 */
	public game g;
	public int numerGry;	// 1..18
	public int pozycja;		// position in the trick: 0, 1, 2
	/**
	 * Counts tricks from 0; the game ends when it reaches 16, one trick per card of a 16-card
	 * hand.
	 */
	public int lewa;		// tricks played

	/**
	 * Bound to the main looper, so every tick runs on the UI thread alongside touches and
	 * backInformation.
	 */
	private final Handler zegar = new Handler(Looper.getMainLooper());
	private final Runnable krok = new Runnable() {
		public void run() {
			view.performTimerAction();
			view.invalidate();
			// Re-arms itself, giving a steady 100 ms tick until setTimer(false) removes the
			// pending post.
			zegar.postDelayed(this, 100);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// The view must be found and given its parent before nowaPartia, because the deal calls
		// into it and it reports back to this activity.
		view = (PrivDraw) findViewById(R.id.plansza);
		view.setParent(this);
		view.setPlayers("You", "West", "East");
		nowaPartia();
		setTimer(true);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		view.forceReinitialise();
		view.invalidate();
	}

	@Override
	protected void onDestroy() {
		// Stopping the tick first means no further performTimerAction reaches the view once its
		// images are cleaned.
		setTimer(false);
		view.cleanImages();
		super.onDestroy();
	}

	public void setTimer(boolean wlacz) {
		// Removing the pending post first means two calls with true never start two ticking
		// chains.
		zegar.removeCallbacks(krok);
		if (wlacz) zegar.postDelayed(krok, 100);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int[] o = new int[2];
		view.getLocationInWindow(o);
		// The activity gets window coordinates; subtracting the view's place in the window gives
		// view coordinates (a view at y 75 and a touch at y 200 give y 125).
		int x = (int) event.getX() - o[0], y = (int) event.getY() - o[1];
		if (event.getAction() == MotionEvent.ACTION_DOWN) view.myMouseDown(x, y);
		// the down point is a move too: the free version's dialog answers with the button under the last move
		if (event.getAction() == MotionEvent.ACTION_MOVE | event.getAction() == MotionEvent.ACTION_DOWN) {
			view.doX = x;
			view.doY = y;
			view.myMouseMove(x, y);
		}
		if (event.getAction() == MotionEvent.ACTION_UP) view.myMouseUp(x, y);
		// Every event is redrawn and reported as handled.
		view.invalidate();
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Options are 1 left, 2 up, 3 right, 4 down, 5 centre or Enter; 0 is any other key.
		int opcja = 0;
		if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) opcja = 1;
		if (keyCode == KeyEvent.KEYCODE_DPAD_UP) opcja = 2;
		if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) opcja = 3;
		if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) opcja = 4;
		if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER | keyCode == KeyEvent.KEYCODE_ENTER) opcja = 5;
		if (opcja > 0) {
			// Any dpad key switches the view to dpad mode before acting, which is what shows its
			// focus arrow.
			view.setDPadMode(true);
			view.keyAction(opcja);
		} else if (keyCode != KeyEvent.KEYCODE_BACK || !view.keyBackPressed()) {
			return super.onKeyDown(keyCode, event);
		}
		view.invalidate();
		return true;
	}

	/**
	 * A new match: a fresh engine, scores at zero, every choice open, game 1.
	 */
	private void nowaPartia() {
		g = new game();
		numerGry = 1;
		// Row 0 of the view's table holds the match totals and row 1 the last game's points.
		view.setWyniki(0, 0, 0, 0);
		view.setWyniki(1, 0, 0, 0);
		for (int i = 0; i < 3; i++)
			for (int k = 1; k < 7; k++) view.obrane.setObrano(i, k, false);
		view.obrane.setCurrent(-1, -1);
		// After game 18 the table shows the results with displayMode 1, so a new match sets it
		// back to 0.
		view.tabelka.displayMode = 0;
		rozdaj();
	}

	/**
	 * Deals game numerGry, whose chooser (g.obiera) goes round the seats, and shows the choice.
	 */
	private void rozdaj() {
		// The chooser rotates: game 1 gives seat 0, game 2 seat 1, game 4 seat 0 again, so each
		// seat chooses six times in 18 games, matching its six choices.
		g.init("", (numerGry - 1) % 3);
		for (int i = 0; i < 3; i++) g.randomCards(i, 16);
		// Three hands of 16 take 48 cards, and the other four go to seat 3, the musik (GameTest
		// reads hCount[3] as 4).
		g.setRestCard(3);
		view.numerGry = numerGry;
		view.setMode("1");
		if (g.obiera == 0) {
			// the chooser sees only the first six cards of its hand
			g.sortujReke(0, 6);
			for (int i = 0; i < 6; i++) view.setCardValue(i + 1, g.Hand[0][i]);
			int[] o = g.obrane[0];
			// obrane[0][k] is 1 once choice k is taken, so 1 - o[k] enables only the open choices.
			view.setChooseOptions(1 - o[1], 1 - o[2], 1 - o[3], 1 - o[4], 1 - o[5], 1 - o[6]);
			view.setAction(0);
		} else {
			// A computer's choice is only shown here; the engine marks it taken when the view
			// reports id 1.
			view.granyKolor = g.obranieKoloru(g.obiera);
			view.setAction(g.obiera);
		}
	}

	/**
	 * The view's reports: 1 choice made, 100 musik done, 1000 a card on the table, 1010 a trick
	 * taken, 1100 score table left, 1105 podium left, 1106 a button of the free version's dialog.
	 */
	public void backInformation(int id, int player, int nr, int color, int value) {
		if (id == 1) {
			g.obrane[g.obiera][nr] = 1;
			g.granyKolor = nr;
			view.obrane.setObrano(g.obiera, nr, true);
			view.obrane.setCurrent(g.obiera, nr);
			// The chooser takes the musik, going from 16 to 20 cards (GameTest checks hCount 20).
			g.zbierzMusik(g.obiera);
			view.setMode("2");
			if (g.obiera == 0) {
				g.sortujReke(0, 0);
				for (int i = 0; i < 20; i++) view.setCardValue(i + 1, g.Hand[0][i]);
				view.setAction(0);
			} else {
				g.odrzucanieKart(g.obiera, nr);
				for (int i = 1; i < 5; i++) view.wyrzucil.setCard(i, g.Hand[3][i - 1]);
				view.setAction(g.obiera);
			}
		}
		if (id == 100) {
			// When a computer chose, its four cards already left at id 1; for the player they are
			// the four the view holds on the table.
			if (g.obiera == 0) {
				for (int i = 1; i < 5; i++) {
					TCard k = view.returnCard(2, i);
					g.wyrzuc(0, k.c, k.v, 1);
				}
			}
			g.sortujReke(0, 0);
			view.setMode("3");
			for (int i = 0; i < 16; i++) view.setCardValue(i + 1, g.Hand[0][i]);
			// The trick's slots 30..32 get no card (colour 0), and every seat's trick count on
			// screen starts at 0.
			for (int i = 0; i < 3; i++) {
				view.setCardValue(30 + i, 0, 0);
				view.setZbiorki(i, 0);
			}
			lewa = 0;
			// The chooser leads the first trick.
			nowaLewa(g.obiera);
		}
		if (id == 1000) {
			if (player == 0) g.wyrzuc(0, color, value, 1);
			// stol is filled by position in the trick, not by seat.
			g.stol[pozycja].setCard(color, value);
			if (++pozycja < 3) {
				ruch();
			} else {
				// ktoZbiera returns a seat. In EngineTest, seat 1 leads 3.14, seat 2 plays 3.10,
				// seat 0 plays 4.2 with spades (4) as trumps, and seat 0 wins. The engine's count
				// rises at once, while the view's rises at id 1010.
				int w = g.ktoZbiera(g.wychodzi, g.granyKolor);
				g.zbiorki[w]++;
				view.setAction(40 + w);
			}
		}
		if (id == 1010) {
			view.addZbiorki(player);
			g.czyscStol();
			// player is the trick's winner, who leads the next trick.
			if (++lewa < 16) {
				nowaLewa(player);
			} else {
				// obliczPunktacje writes column g.numerGry of wyniki, so that field must be set
				// first; column 0 holds the totals.
				g.numerGry = numerGry;
				g.obliczPunktacje(g.obiera, g.granyKolor);
				view.setWyniki(0, g.wyniki[0][0], g.wyniki[1][0], g.wyniki[2][0]);
				view.setWyniki(1, g.wyniki[0][numerGry], g.wyniki[1][numerGry], g.wyniki[2][numerGry]);
				view.setMode("4");
				// In EndTest, the table then moves to the results and podium, and leaving them
				// reports 1105 instead of 1100.
				if (numerGry == 18) view.tabelka.setReturn("RESULTS");
			}
		}
		if (id == 1100) {
			numerGry++;
			rozdaj();
		}
		if (id == 1105) {
			view.kupfull.setMode(0, 0);
			view.kupfull.activeButton = 0;
			view.setMode("5");
		}
		if (id == 1106) {
			if (view.kupfull.displayMode == 0) {
				// Buy hands this app's page to the store; nothing unlocks here
				if (nr == 1) startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
				// Only buttons 1 and 2 switch the dialog to its second display; any other nr
				// leaves it as it is.
				if (nr == 1 | nr == 2) view.kupfull.setMode(2, nr);
			} else if (view.kupfull.mouseClick(0, 0) > 0) {
				nowaPartia();
			}
		}
	}

	private void nowaLewa(int kto) {
		g.wychodzi = kto;
		pozycja = 0;
		ruch();
	}

	/**
	 * The next card of the trick: the player may drag one of the allowed cards, a computer player
	 * plays at once.
	 */
	private void ruch() {
		// The seat at this position: when seat 2 leads, position 2 is seat (2 + 2) % 3 = 1.
		int kto = (g.wychodzi + pozycja) % 3;
		if (kto == 0) {
			// The engine gives the first and last index of the allowed run of the colour-grouped
			// hand, and +1 turns them into the view's 1-based card numbers. In EngineTest, hearts
			// at indexes 2..4 give the view 3 and 5.
			view.setAllowedCards(g.ktoreMogePolozyc(0, pozycja, 0, 0) + 1, g.ktoreMogePolozyc(1, pozycja, 0, 0) + 1);
			view.setAction(0);
		} else {
			// The computer's card goes to the view's slot 24 and is animated; the view then
			// reports it through id 1000 like the player's card.
			view.setCardValue(24, g.kladzKarte(g.wychodzi, g.wychodzi + pozycja));
			view.setAction(30 + kto);
		}
	}
}
