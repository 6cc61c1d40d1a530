/*
 * A test host that builds GraphActivity through Robolectric's lifecycle and acts as the phone.
 * Coordinates and key codes become dispatched events, and the paused main looper is advanced in
 * 100 ms steps so the activity's tick runs. The view is drawn into a bitmap after each step. The
 * player's moves are composed from these using the view's own layout fields, so they follow the
 * layout wherever it puts things.
 */
package testsoft.info.free358;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays the phone's part for GraphActivity under Robolectric: touches, keys and the clock go to the
 * activity, and the view is drawn after each of them, as a phone would (Robolectric draws nothing
 * by itself).
 */
class Host {
	/**
	 * setup() runs create, start, resume and visible, so the view has its size before the first
	 * draw.
	 */
	final ActivityController<GraphActivity> controller = Robolectric.buildActivity(GraphActivity.class).setup();
	final GraphActivity activity = controller.get();
	Bitmap screen;

	Host() {
		draw();
	}

	PrivDraw view() {
		return activity.view;
	}

	void draw() {
		PrivDraw v = view();
		// A new bitmap is made only when the view's size changes; createBitmap throws on a zero
		// size.
		if (screen == null || screen.getWidth() != v.getWidth() || screen.getHeight() != v.getHeight())
			screen = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(screen));
	}

	/** Runs the clock in 100 ms ticks, drawing after each. */
	void tick(int ms) {
		for (int t = 0; t < ms; t += 100) {
			// Advances the looper's clock and runs what is due, among it krok's 100 ms post.
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
			draw();
		}
	}

	void touch(int action, int x, int y) {
		// Event coordinates are in window space, which onTouchEvent converts by the view's place.
		MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
		activity.dispatchTouchEvent(e);
		e.recycle();
		draw();
	}

	void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Down, moves in ten steps, up. */
	void drag(int x1, int y1, int x2, int y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		// Integer steps: from x 20 to 160, step 5 is 20 + 140 * 5 / 10 = 90, and step 10 lands
		// exactly on x2.
		for (int i = 1; i <= 10; i++) touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	void key(int code) {
		// Only the down event reaches onKeyDown's handling.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		draw();
	}

	/** The player's choice: taps button i (0..5, as the view lays them out), then OK. */
	void choose(int i) {
		PrivDraw.TObieranie o = view().obieranie;
		tap(o.chooseBtt[i].x + o.chooseSize.x / 2, o.chooseBtt[i].y + o.chooseSize.y / 2);
		tap(o.bttSelect.centerX(), o.bttSelect.centerY());
	}

	/** Drags card k (1..20) of the hand onto the table and waits for it to land. */
	void discard(int k) {
		PrivDraw.TWyrzucanie w = view().wyrzuca;
		// Grabs 2 px right of card k's x and 5 px below the hand's top, a point on card k, then
		// drops at the table's centre.
		drag(w.getCardX(k) + 2, w.firstCard.y + 5, w.tableArea.centerX(), w.tableArea.centerY());
		tick(2500);
	}

	/** Drags card k (1..16) of the hand onto the table. */
	void play(int k) {
		PrivDraw.TGranie g = view().granie;
		int x = g.firstCard.x + (k - 1) * g.nextCardDx + 1;
		// Cards after the marked one are shifted by the marked card's wider gap. With k 5 and card
		// 3 marked: x = first + 4 * nextCardDx + selectedDx - nextCardDx.
		if (g.wyrozniona > 0 && k > g.wyrozniona) x += g.selectedDx - g.nextCardDx;
		drag(x, g.firstCard.y + 5, g.tableArea.centerX(), g.tableArea.centerY());
	}

	/** The first card the view lets the player pick, 0 when none. */
	int allowed() {
		for (int k = 1; k <= view().cCount; k++) if (view().chooseEnable[k] == 1) return k;
		return 0;
	}

	/** The player's choice of button i, four cards of the musik, OK: the tricks begin. */
	void toTricks(int i) {
		choose(i);
		for (int k = 0; k < 4; k++) discard(1);
		tap(view().wyrzuca.bttSelect.centerX(), view().wyrzuca.bttSelect.centerY());
	}

	/** The player's game from its choice (the first open one) to the score table. */
	void playGame() {
		int i = 0;
		while (view().obieranie.chooseEnable[i] == 0) i++;
		toTricks(i);
		playTricks();
	}

	/** Plays the game's tricks to the score table, the player taking the first card allowed. */
	void playTricks() {
		// The cap of 5000 ticks ends a stuck game.
		for (int t = 0; t < 5000 && view().getMode() == 3; t++) {
			if (view().getAction() == 0 && allowed() > 0) play(allowed());
			tick(100);
		}
	}
}
