/*
 * Draws a three-player card game on one custom Android View and handles its touch and key input,
 * showing one of five screens chosen by gameMode: choosing the game type, discarding four cards,
 * playing tricks, the score table and a purchase dialog. The host activity picks the screen with
 * setMode and setAction, forwards touches to myMouseDown, myMouseMove and myMouseUp and key codes
 * to keyAction, and calls performTimerAction on a timer to advance up to five TAnimator slots.
 * Finished animators write cards into the shared karty array and report events through
 * rodzic.backInformation, and confirmed choices from the input handlers report the same way.
 * Layout is lazy: setMode, setAction and forceReinitialise clear zainicjowany, and the next onDraw
 * calls initialise, which sizes the inner layout classes for the current width, height and
 * orientation. Within karty, slots from 1 upward hold the cCount hand cards, slots 25 to 28 the
 * discarded cards and slots 30 to 32 the cards on the table.
 */
package testsoft.info.free358;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

public class PrivDraw extends View {
	/**
	 * One twenty-fifth of the view width, set in initialise; basicFontSize, middleFontSize and
	 * smallFontSize are scaled from it.
	 */
	private int dx2;
	private int iHeight;
	private int iWidth;
	/**
	 * Activity that receives backInformation reports and setTimer calls. setParent must run before
	 * any input, timer or overlay path that reports back, and before initialise when testowanie is
	 * set, because the Toast uses it as its context.
	 */
	private GraphActivity rodzic;
	private int tapX;
	private int tapY;
	public int aktywny = 1;
	/**
	 * Chosen game code: 1 to 4 for the four suits, 5 and 6 for the two game types without a suit,
	 * 0 for none yet. Drawing uses it directly as an index into obrazek and chooseName, so it must
	 * stay within 0 to 6.
	 */
	public int granyKolor = 2;
	/**
	 * Index 0 to 2 of the player shown in the status bar and treated as the chooser; it indexes
	 * userNames and selects the targets in obliczZbiorki and the goal icons.
	 */
	public int graUser = 0;
	public int numerGry = 1;
	/**
	 * Filled by setPlayers. The drawing code measures these strings, so all three entries need a
	 * value before the first draw of any screen that shows names.
	 */
	private String[] userNames = new String[3];
	/**
	 * Index 0 stays "0"; indices 1 to 6 follow granyKolor and are replaced in the constructor by
	 * the comma-separated names from resources.
	 */
	private String[] chooseName = { "0", "Trefl", "Karo", "Kier", "Pik",
			"Null", "No Trumph" };
	public Konfiguracja cfg = new Konfiguracja();

	private int gameMode = 2;
	// 1=Obieranie kart
	//2=wyrzucanie kart
	//3=Granie kart
	//4=Tabelka
	//5=kupfull
	private int gameAction = 0;
	    // gameMode=1 : 0-wybieranie kart   :  1-master skończył view przegladu kart
	// gameMode=2 : 0= jeśli nie jest wykonywany animator   /  1 = jetsli jest wykonyany animator
	//gameMode=3 : 0= zwykły tryb pracy
	public int timerActionValue = 0;
	public int beforeDraw = 0;
	//0-nie wykonuj zadnch operacji przed drawem
	//>0 kod operacji do wykonania przed draw

	public int testowanie = 0;
	public String testText1 = "";
	public String testText2 = "";
	private int testInt = 0;
	/**
	 * Number of cards already laid in the current trick. It picks the next cardOnTable slot and
	 * the animator tag 10 plus naStole, and it is cleared by setMode for play or table and when a
	 * trick is collected.
	 */
	private int naStole = 0;

	/**
	 * Number of hand cards, held in karty slots 1 to cCount. setMode sets 20 for discarding and 16
	 * for play; each discarded or played card lowers it, and a card animated back into the hand
	 * raises it.
	 */
	public int cCount = 20;
	/**
	 * False means the next onDraw recomputes every layout rectangle. The touch handlers ignore
	 * input while it is false, because the rectangles they test may still be stale or zero.
	 */
	private boolean zainicjowany = false;
	private Point cardSize = new Point(0, 0);
	private Point[] chooseBtt = new Point[6];
	private Point[] userName = new Point[3];
	private Point[] cardTable = new Point[3];
	/**
	 * Per-player counters drawn on each player's collected-cards stack and compared with the
	 * targets in TGranie.obliczZbiorki.
	 */
	private int[] zbiorki = new int[3];
	/**
	 * During play, entries 1 to 20 mark hand cards that may be highlighted (1) or not (0).
	 * setChooseOptions also writes entries 0 to 5 with the game-option flags, so the two uses
	 * share the low indices.
	 */
	public int[] chooseEnable = new int[22];
	private Rect infoBelka = new Rect(0, 0, 0, 0);
	private Rect buttonSelect = new Rect(0, 0, 0, 0);
	/**
	 * wyniki[player][0] is drawn under tx_points and wyniki[player][1] under tx_lastg on the score
	 * card; column 0 also drives the final placing.
	 */
	public int[][] wyniki = new int[3][2];
	private String trace = "";
	private Paint mPaint = new Paint();
	private Paint gPaint = new Paint();
	private Paint bPaint = new Paint();
	private Paint wPaint = new Paint();
	private Paint rPaint = new Paint();
	private Paint cardPaint = new Paint();
	private Paint bckgrPaint = new Paint();
	private int basicFontSize = 18;
	private int middleFontSize = 14;
	private int smallFontSize = 14;

	/**
	 * Slot 0 is never created and stays null; the constructor fills slots 1 to 34.
	 */
	private TCard[] karty = new TCard[35];
	private int playRed = 0;
	private int playGreen = 0;
	private int playBlue = 0;
	private int backgroundColor = Color.rgb(100, 140, 100);
	private int wyrzucanieColor = Color.rgb(80, 120, 85);
	private int darkGreen = Color.rgb(10, 80, 20);

	private String tx_continue = "tap to continue ...";
	private String tx_player = "";
	private String tx_lastg = "";
	private String tx_points = "";
	private String tx_zebrane = "Cards from table";
	private String tx_winner = "the winner is:";
	private String tx_choose = "choose game ...";
	private String tx_youwon = "Congratulations! You won !";
	private String tx_nowinner = "there is no winner ...";

	private Point currentCardSize = new Point(0, 0);
	public Point screenSize = new Point(0, 0);
	private float cardTextSmall = 10F;
	private float cardTextNormal = 12F;
	private float cardTextBig = 14F;
	/**
	 * Five animation slots. getFreeAnimator hands out the lowest idle one, and performTimerAction
	 * runs the finishing step that matches each slot's tag.
	 */
	public TAnimator[] animator = new TAnimator[5];
	public TObieranie obieranie = new TObieranie();
	public TObrano obrano = new TObrano();
	public TObrane obrane = new TObrane();
	public TTabelka tabelka = new TTabelka();
	public TGranie granie = new TGranie();
	public TWyrzucanie wyrzuca = new TWyrzucanie();
	public TWyrzucono wyrzucil = new TWyrzucono();
	public TBuyfull kupfull = new TBuyfull();

	/**
	 * doX and doY give the point where a dragged card is drawn; onDraw copies them into oldX and
	 * oldY on every frame.
	 */
	public int oldX, oldY, doX, doY;
	/**
	 * Icon table indexed by the fixed numbers used in the constructor. Indices 1 to 4 match the
	 * card colour codes, so drawCard can use a card's colour as the index; slots 0 and 9 are never
	 * loaded.
	 */
	private Bitmap[] obrazek;
	/**
	 * Face pictures for values 11 to 13, grouped by value and ordered by colour inside each group,
	 * so drawCard finds them at (value-11)*4+colour-1.
	 */
	private Bitmap[] karten;
	/**
	 * Arrow bitmaps at indices 1 to 4, with index 0 left empty; drawGranie chooses one by
	 * iconArrowSite, which is set to 1, 3 or 4.
	 */
	private Bitmap[] pfeile;

	public PrivDraw(Context context) {
		this(context, null);
		System.out.print("2xcreate...");
	}

	/**
	 * Konstruktor uruchomiony, gdy widok jest tworzony z layoutu xml.
	 **/
	public PrivDraw(Context context, AttributeSet attrs) {
		super(context, attrs);
		Resources r = this.getContext().getResources();

		// Default drag coordinates until real ones are supplied.
		this.oldX = 10;
		this.doX = 50;
		this.oldY = 10;
		this.doY = 50;
		for (int i = 0; i <= 5; i++) {this.chooseBtt[i] = new Point(0, 0);}
		for (int i = 0; i < 3; i++) {this.userName[i] = new Point(0, 0);}
		for (int i = 0; i < 3; i++) {this.cardTable[i] = new Point(0, 0);}

		// The animators must exist before initialise sets their maxDlugosc and before any handler
		// calls getFreeAnimator.
		for (int i = 0; i < 5; i++) {this.animator[i] = new TAnimator();}
		this.obrazek = new Bitmap[32];
		this.karten = new Bitmap[13];
		this.pfeile = new Bitmap[5];

		// ikony kolorow: 1 trefl, 2 karo, 3 kier, 4 pik
		loadResImage(4, R.drawable.spade);
		loadResImage(3, R.drawable.heart);
		loadResImage(2, R.drawable.diamond);
		loadResImage(1, R.drawable.club);
		loadResImage(5, R.drawable.nulico);
		loadResImage(6, R.drawable.bezatu);
		loadResImage(7, R.drawable.check);
		loadResImage(8, R.drawable.rewers);

		// Indices 10 to 15 are the goal icons; getGameIconForUser, CoMamUgracIcon and drawObrano
		// choose among them by game type and by the player's seat relative to the chooser.
		loadResImage(10, R.drawable.less3);
		loadResImage(11, R.drawable.less5);
		loadResImage(12, R.drawable.less8);

		loadResImage(13, R.drawable.more3);
		loadResImage(14, R.drawable.more5);
		loadResImage(15, R.drawable.more8);

		// Index 16 is the progress strip that drawObrano stretches; index 17 is the cross drawn on
		// disabled buttons and on games already taken.
		loadResImage(16, R.drawable.progress);
		loadResImage(17, R.drawable.cancel);

		// Indices 18 to 20 are the place numerals, reached in drawTabelka as getMiejsce(n)+17 for
		// places 1 to 3.
		loadResImage(18, R.drawable.miejsce1);
		loadResImage(19, R.drawable.miejsce2);
		loadResImage(20, R.drawable.miejsce3);

		loadResImage(21, R.drawable.icon_places);
		loadResImage(22, R.drawable.icon_tabela);
		loadResImage(23, R.drawable.kosznakarty);
		loadResImage(24, R.drawable.bck_tabela);
		loadResImage(25, R.drawable.bck_zebral);
		loadResImage(26, R.drawable.bck_obral);
		loadResImage(27, R.drawable.bck_places);

		// Indices 28 to 30 are the badges drawn behind a negative, zero or positive score in
		// drawGranie.
		loadResImage(28, R.drawable.points_low);
		loadResImage(29, R.drawable.points_null);
		loadResImage(30, R.drawable.points_up);

		pfeile[1] = BitmapFactory.decodeResource(getResources(),R.drawable.pfeil1);
		pfeile[2] = BitmapFactory.decodeResource(getResources(),R.drawable.pfeil2);
		pfeile[3] = BitmapFactory.decodeResource(getResources(),R.drawable.pfeil3);
		pfeile[4] = BitmapFactory.decodeResource(getResources(),R.drawable.pfeil4);

		// Each group of four follows colour codes 1 to 4, which is the order drawCard's index
		// formula expects.
		karten[0] = BitmapFactory.decodeResource(getResources(), R.drawable.walettrefl);
		karten[1] = BitmapFactory.decodeResource(getResources(), R.drawable.waletkaro);
		karten[2] = BitmapFactory.decodeResource(getResources(), R.drawable.waletkier);
		karten[3] = BitmapFactory.decodeResource(getResources(), R.drawable.waletpik);

		karten[4] = BitmapFactory.decodeResource(getResources(), R.drawable.krolowatrefl);
		karten[5] = BitmapFactory.decodeResource(getResources(), R.drawable.krolowakaro);
		karten[6] = BitmapFactory.decodeResource(getResources(), R.drawable.krolowakier);
		karten[7] = BitmapFactory.decodeResource(getResources(), R.drawable.krolowapik);

		karten[8] = BitmapFactory.decodeResource(getResources(), R.drawable.kroltrefl2);
		karten[9] = BitmapFactory.decodeResource(getResources(), R.drawable.krolkaro2);
		karten[10] = BitmapFactory.decodeResource(getResources(), R.drawable.krolkier2);
		karten[11] = BitmapFactory.decodeResource(getResources(), R.drawable.krolpik2);

		// talia: kolory od 4 w dol, wartosci od 14 do 2; karty powyzej 31 bez koloru
		int c = 4, v = 14;
		// Worked values: slot 1 gets colour 4 value 14, slot 13 colour 4 value 2, slot 14 colour 3
		// value 14 and slot 31 colour 2 value 10. Slots 32 to 34 get colour 0, which drawCard
		// shows as a card back.
		for (int x = 1; x < 35; x++) {
			this.karty[x] = new TCard();
			this.karty[x].c = c;
			if (x > 31) {
				this.karty[x].c = 0;
			}
			this.karty[x].v = v;
			if (--v == 1) {
				v = 14;
				c--;
			}
		}
		System.out.println("PrintDraw:Creator(Context,Atributes)");

		// Colours and strings are read here, so they replace the English defaults from the field
		// initialisers.
		this.playRed = r.getColor(R.color.playred);
		this.playGreen = r.getColor(R.color.playgreen);
		this.playBlue = r.getColor(R.color.playblue);
		this.backgroundColor = r.getColor(R.color.game_background);
		this.wyrzucanieColor = r.getColor(R.color.game_wyrzucanie);
		this.tx_continue = r.getString(R.string.s_tbl_continue);
		this.tx_player = r.getString(R.string.s_tbl_player);
		this.tx_zebrane = r.getString(R.string.s_from_table);
		this.tx_lastg = r.getString(R.string.s_tbl_lastg);
		this.tx_points = r.getString(R.string.s_tbl_points);
		this.tx_winner = r.getString(R.string.s_winner);
		this.tx_youwon = r.getString(R.string.s_youwon);
		this.tx_nowinner = r.getString(R.string.s_nowinner);
		this.tx_choose = r.getString(R.string.s_choose);

		// nazwy gier rozdzielone przecinkami, od chooseName[1]
		String tempstr = r.getString(R.string.cards_names);
		// nr starts at 1, so chooseName[0] keeps "0". Each comma closes one name, and more
		// than five commas would write past index 6 and throw.
		int nr = 1, lastComma = -1;
		for (int i = 0; i < tempstr.length(); i++) {
			if (tempstr.charAt(i) == ',') {
				this.chooseName[nr] = tempstr.substring(lastComma + 1, i);
				lastComma = i;
				nr++;
			}
		}
		// The text after the last comma becomes the final name; a resource with no comma ends up
		// whole in chooseName[1].
		this.chooseName[nr] = tempstr.substring(lastComma + 1);
		System.out.println("Local.Colors[651]: " + this.chooseName[6] + "/"+ this.chooseName[5] + "/" + this.chooseName[1] + " of: "+ tempstr);
	}

	/**
	 * Recycles the icon bitmaps in slots 1 to 8 and 10 to 27. After the call, no draw that uses
	 * those slots may run, because Android throws when a recycled bitmap is drawn. Slots 28 to 30,
	 * karten, pfeile and the dialog background stay loaded.
	 */
	public void cleanImages() {
		obrazek[1].recycle();
		obrazek[2].recycle();
		obrazek[3].recycle();
		obrazek[4].recycle();
		obrazek[5].recycle();
		obrazek[6].recycle();
		obrazek[7].recycle();
		obrazek[8].recycle();

		obrazek[10].recycle();
		obrazek[11].recycle();
		obrazek[12].recycle();
		obrazek[13].recycle();
		obrazek[14].recycle();
		obrazek[15].recycle();

		obrazek[16].recycle();
		obrazek[17].recycle();

		obrazek[18].recycle();
		obrazek[19].recycle();
		obrazek[20].recycle();

		obrazek[21].recycle();
		obrazek[22].recycle();
		obrazek[23].recycle();

		obrazek[24].recycle();
		obrazek[25].recycle();
		obrazek[26].recycle();
		obrazek[27].recycle();
	}

	/**
	 * dest must be below 32, the length of obrazek.
	 */
	private void loadResImage(int dest, int resid) {
		obrazek[dest] = BitmapFactory.decodeResource(this.getResources(), resid);
	}

	public void setParent(GraphActivity p) {
		this.rodzic = p;
	}

	/**
	 * Indices of 3 and above are ignored; a negative index still throws.
	 */
	public void setZbiorki(int x, int value) {
		if (x < 3) {this.zbiorki[x] = value;}
	}

	public int getZbiorki(int x) {
		return this.zbiorki[x];
	}

	public void addZbiorki(int x) {
		if (x < 3) {this.zbiorki[x] = this.zbiorki[x] + 1;}
	}

	/**
	 * rodzaj 0 writes the column shown under tx_points. Any larger value is clamped to column 1,
	 * shown under tx_lastg.
	 */
	public void setWyniki(int rodzaj, int a1, int a2, int a3) {
		if (rodzaj > 1) {rodzaj = 1;}
		this.wyniki[0][rodzaj] = a1;
		this.wyniki[1][rodzaj] = a2;
		this.wyniki[2][rodzaj] = a3;
	}

	/**
	 * Scans downward and keeps the last match, so the lowest idle slot wins; for example, slot 1
	 * is returned when only slot 0 is busy. -1 means all five are running, and callers use the
	 * result as an index directly, so they rely on a free slot.
	 */
	public int getFreeAnimator() {
		int znalezione = -1;
		for (int i = 4; i >= 0; i--) {
			if (this.animator[i].activ == 0) {znalezione = i;}
		}
		return znalezione;
	}

	/**
	 * index is a karty slot: the hand from 1 upward, discards 25 to 28, the table 30 to 32.
	 */
	public void setCardValue(int index, TCard value) {
		this.karty[index].setCard(value);
	}

	public void setCardValue(int index, int c, int v) {
		this.karty[index].setCard(c, v);
	}

	/**
	 * typ 1 reads hand slot nr, typ 2 discard slot nr+24 and typ 3 table slot nr+30; any other typ
	 * returns a fresh card. The returned object is the array element itself, so changing it
	 * changes what the view draws.
	 */
	public TCard returnCard(int typ, int nr) {
		TCard karta = new TCard();
		if (typ == 1) {
			karta = this.karty[nr];
		}
		if (typ == 2) {
			karta = this.karty[nr + 24];
		}
		if (typ == 3) {
			karta = this.karty[nr + 30];
		}
		return karta;
	}

	private void init() {
		System.out.print("init...");
	}

	/**
	 * An empty string for the second or third name keeps the earlier value; the first name is
	 * always replaced.
	 */
	public void setPlayers(String u0, String u1, String u2) {
		userNames[0] = u0;
		if (!"".equals(u1)) {userNames[1] = u1;}
		if (!"".equals(u2)) {userNames[2] = u2;}
	}

	/**
	 * Each branch resets only the selection state of its own screen. Whatever mode is set,
	 * gameAction returns to 0 and zainicjowany is cleared, so the next onDraw lays the screen out
	 * again. Any value other than the buy aliases clears the purchase dialog's start time.
	 */
	public void setMode(String rodzaj) { // (1-chose/2-wyrzuc/3-play/4-stol/5-buy)
		System.out.println("MODE ustalam na: " + rodzaj);
		if ((rodzaj.equals("1")) | (rodzaj.equals("chose") | (rodzaj.equals("wybierz")))) {
			gameMode = 1;
			this.obieranie.activeDpadArea = 0;
			this.obieranie.obrane = -1;
			// Clearing obrane makes the next changeSelection start again from the first enabled
			// button.
			this.granyKolor = 0;
		}
		if ((rodzaj.equals("2")) | (rodzaj.equals("wyrzuc") | (rodzaj.equals("return")))) {
			gameMode = 2;
			cCount = 20;
			this.wyrzuca.wybrana = 0;
			this.wyrzuca.wyrozniona = 0;
			// With a D-pad, the first card is highlighted at once so that the arrow keys have a
			// starting point.
			if (this.cfg.dpad_enable) {this.wyrzuca.wyrozniona = 1;}
			this.wyrzuca.zwrocone = 0;
			this.wyrzuca.zwracana = 0;
			this.wyrzuca.activeDpadArea = 1;
			this.wyrzuca.paintSelected = 0;
		}
		if ((rodzaj.equals("3")) | (rodzaj.equals("play") | (rodzaj.equals("game")))) {
			granie.wyrozniona = 0;
			// wyrozniona is cleared first, so the forward search starts before card 1 and lands on
			// the first enabled card, or on the only one.
			granie.wybierzKarte(3);
			granie.paintSelected = 0;
			naStole = 0;
			cCount = 16;
			gameMode = 3;
			// Stops slots 0 and 1 without running their finishing step.
			this.animator[0].activ = 0;
			this.animator[1].activ = 0;
		}
		if ((rodzaj.equals("4")) | (rodzaj.equals("table")) | (rodzaj.equals("stol"))) {
			granie.wyrozniona = 0;
			naStole = 0;
			gameMode = 4;
			// returnToMode 0 makes a tap on the table report code 1100.
			this.tabelka.returnToMode = 0;
		}
		if ((rodzaj.equals("5")) | (rodzaj.equals("trial")) | (rodzaj.equals("buy"))) {
			gameMode = 5;
			// A positive timerActionValue makes performTimerAction return that value even when no
			// animation runs. startDisplay stores the time only if none is stored yet, so entering
			// buy mode again keeps the first time.
			this.timerActionValue = 5;
			kupfull.startDisplay();
		} else {
			kupfull.stopDisplay();
		}
		if (rodzaj.equals("BACK")) {
		}
		gameAction = 0;
		zainicjowany = false;
	}

	/**
	 * In mode 1, target 0 goes back to choosing and, with a D-pad, preselects a button; any other
	 * target records the chooser in graUser and queues beforeDraw 11, the countdown on the choice
	 * result. In mode 2, the target becomes graUser and a nonzero one queues 22. In mode 3, codes
	 * in the 30, 40 and 50 ranges are copied into beforeDraw for executeBeforeDraw.
	 */
	public void setAction(int target) {
		gameAction = target;
		if (gameMode == 1) {
			if (gameAction == 0) {
				graUser = 0;
				if (this.cfg.dpad_enable) {granyKolor = this.obieranie.changeSelection(3);}
			} else {
				beforeDraw = 11;
				graUser = target;
			}
		}
		if (gameMode == 2) {
			graUser = target;
			if (target == 0) {cCount = 20;}
			if (gameAction > 0) {beforeDraw = 22;}
		}
		if (gameMode == 3 & gameAction == 0 & this.cfg.dpad_enable) {
			granie.initWyrozniona();
			granie.paintSelected = 0;
		}
		if (gameMode == 3 & gameAction >= 30 & gameAction < 34) {
			beforeDraw = target;
		}
		if (gameMode == 3 & gameAction >= 40 & gameAction < 44) {
			beforeDraw = target;
		}
		if (gameMode == 3 & gameAction >= 50 & gameAction < 54) {
			beforeDraw = target;
		}
		// The next onDraw sizes the layout for the new action.
		zainicjowany = false;
	}

	public int getMode() {
		return gameMode;
	}

	public int getAction() {
		return gameAction;
	}

	/**
	 * Clears hand flags 1 to 20, then enables odc through doc inclusive; for example, (3,5)
	 * enables cards 3, 4 and 5. doc must stay below 22, the length of chooseEnable.
	 */
	public void setAllowedCards(int odc, int doc) {
		for (int i = 1; i < 21; i++) {
			this.chooseEnable[i] = 0;
		}
		for (int i = odc; i <= doc; i++) {
			this.chooseEnable[i] = 1;
		}
	}

	/**
	 * The index order N, B, S, H, D, C matches the six choose buttons: button 0 means game 5,
	 * button 1 game 6, and buttons 2 to 5 mean 6 minus the index, so button 2 is suit 4 and button
	 * 5 is suit 1.
	 */
	public void setChooseOptions(int C, int D, int H, int S, int N, int B) {
		this.chooseEnable[0] = N;
		this.chooseEnable[1] = B;
		this.chooseEnable[2] = S;
		this.chooseEnable[3] = H;
		this.chooseEnable[4] = D;
		this.chooseEnable[5] = C;
		this.obieranie.setChooseEnable(0, N);
		this.obieranie.setChooseEnable(1, B);
		this.obieranie.setChooseEnable(2, S);
		this.obieranie.setChooseEnable(3, H);
		this.obieranie.setChooseEnable(4, D);
		this.obieranie.setChooseEnable(5, C);
	}

	/**
	 * The strict comparisons leave the border itself outside, unlike Rect.contains, which counts
	 * the left and top edges as inside.
	 */
	private boolean inArea(int x, int y, Rect area) {
		boolean inArea = false;
		if (x > area.left) {
			if (x < area.right) {
				if (y > area.top) {
					if (y < area.bottom) {
						inArea = true;
					}
				}
			}
		}
		return inArea;
	}

	/**
	 * Same strict test, for a box given as a corner and a size.
	 */
	private boolean inArea(int x, int y, Point start, Point size) {
		boolean inArea = false;
		if (x > start.x) {
			if (x < start.x + size.x) {
				if (y > start.y) {
					if (y < start.y + size.y) {
						inArea = true;
					}
				}
			}
		}
		return inArea;
	}

	public void forceReinitialise() { zainicjowany = false; }

	// Game initial setup
	
	private void initialise(Canvas c) {
		// Runs from onDraw whenever zainicjowany is false, so getWidth and getHeight are already
		// measured. It sets the shared card size and status bar, then sizes only the helpers of
		// the current mode, plus tabelka, which mode 3 also shows as an overlay.
		zainicjowany=true;
		iWidth = getWidth();
		iHeight = getHeight();
		screenSize.set(iWidth, iHeight);
		int uklad=getResources().getConfiguration().orientation;
		if (testowanie>0) {
		testInt++;
		Toast.makeText(rodzic, ""+testInt+" Oriantation "+iWidth+":"+iHeight+" > "+uklad, 
				 Toast.LENGTH_SHORT).show();
		if (testInt>1000) testInt=0;
		}
		// Each animator scales its travel time against the full width, so a recalculated move
		// across the whole width takes about 1200 ms.
		for (int i=0;i<5;i++) animator[i].maxDlugosc=iWidth;
	    	// 1/25 of screen width
	    dx2 = (int) Math.ceil(iWidth/25);
	    infoBelka.top=0;
	    infoBelka.left=0;
	    infoBelka.right=iWidth-1;
	    // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE. Worked case 800x480: dy=120 gives
	    // 72x120 cards, but 72*22 exceeds 800, so the width becomes 800/22=36 and the height 60;
	    // the status bar is 24 pixels tall.
	    if (getResources().getConfiguration().orientation == 2) {
	    	int dy=iHeight/4;
	    	cardSize.y=dy;
	    	cardSize.x=dy*3/5;
	    	if (cardSize.x*22>iWidth) {
	    		cardSize.x=iWidth/22;
	    		cardSize.y=cardSize.x*5/3;
	    	}
	    	infoBelka.bottom=dy/5;
	    }	
	    else {
		    cardSize.x=dx2*3;
		    cardSize.y=dx2*5;
		    infoBelka.bottom=dx2*2;  
	    }
	    basicFontSize = (int) (dx2 * 1.05);
	    middleFontSize = (int) (dx2 * 0.85);
	    smallFontSize = (int) (dx2 * 0.65);
	    // The choice screen also sizes obrano for the result card and obrane.
	    if (gameMode==1) {
	    	obieranie.initialise(iWidth,iHeight,uklad,gameAction);
	    	obrano.initialise(iWidth,iHeight,uklad);
	    	obrane.initialise(iWidth,iHeight,uklad);
	    }    
	    
	    if (gameMode==2) {
	    	wyrzuca.initialise(iWidth,iHeight,uklad);
	    	wyrzucil.initialise(iWidth,iHeight,uklad);
	    	// Discard mode uses smaller fonts than the defaults set above.
	    	dx2 = (int) Math.ceil(iWidth/25);		// 1/25 of screen width
	    	basicFontSize = (int) (dx2 * 0.8);
	    	smallFontSize = (int) (dx2 * 0.6);   		
	    }   
	    
	    // Play mode also sizes obrane, because that panel can appear as an overlay during play.
	    if (gameMode==3) {
	    	obrane.initialise(iWidth,iHeight,uklad);
	    	granie.initialise(iWidth,iHeight,uklad);
		    dx2 = (int) Math.ceil(iWidth/25);	// 1/25 of screen width	
		    basicFontSize = (int) (dx2 * 1.05);
		    middleFontSize = (int) (dx2 * 0.85);
		    smallFontSize = (int) (dx2 * 0.65);   
		    System.out.println("Calculated font sizes "+basicFontSize+" and "+smallFontSize);  
	    }  
	    
	    if (gameMode==5) {
	    	kupfull.initialise(iWidth,iHeight,uklad);
	    }    
	    tabelka.initialise(iWidth, iHeight, uklad);
	    // The shared paints are reset on every layout pass.
	    mPaint.setColor(Color.GRAY);
	    gPaint.setColor(Color.LTGRAY);
	    bPaint.setColor(Color.BLACK);
	    bPaint.setTextSize(12);
	    bPaint.setStyle(Paint.Style.STROKE);
	    wPaint.setColor(Color.WHITE);
	    rPaint.setColor(Color.RED);
	    
	    cardPaint.setColor(Color.WHITE);
		cardPaint.setStyle(Paint.Style.FILL);
		bckgrPaint.setColor(backgroundColor);
		bckgrPaint.setStyle(Paint.Style.FILL);	
	}
	
	
	 /**
	  * A slot that reaches activ 2 during updatePosition is finished in the same pass, because the
	  * activ 2 test comes after the update. Each finished slot is marked idle before its tag
	  * branch runs, so any later getFreeAnimator call can reuse it.
	  */
	 public int performTimerAction(){
	// Moves the running animators and handles the finished ones
	// OUT - number of running animators, or timerActionValue when it is set
		int v=0;
		for (int i=0;i<5;i++) {
			if (animator[i].activ==1) {
				animator[i].updatePosition();
				v++;
			}
			// If the animator is finished we must do something 
			if (animator[i].activ==2) {  
				animator[i].activ=0;
				if (animator[i].tag==1) {
					// Card moved to the discard slots
					TCard C=new TCard();
	    			// zwrocone rises before it is used, so the first discarded card goes to slot
	    			// 25 and the fourth to slot 28.
	    			wyrzuca.zwrocone++;
	    			int j=wyrzuca.zwrocone+24;
	    			C.setCard(animator[i].getCard());
	    			karty[j].setCard(C);
	    			System.out.println(""+i+": Wyrzucam do "+j);
				}
	            // Card back to hand - shift cards right, insert it and correct number of cards
				if (animator[i].tag==2) {
					TCard C=new TCard();
					C.setCard(animator[i].getCard());
					// getCardSequence runs on the hand as it stands when the flight ends, so the
					// insert point reflects any cards moved while the card was in the air.
					int j=getCardSequence(C);
					System.out.println("2.Sequence for "+C.c+"."+C.v+" is "+j);
					System.out.println("2.Sequence = "+j+" For "+C.c+":"+C.v);
					// Moves slots j to 19 up by one, working from the top so nothing is
					// overwritten; with j=5, slot 19 goes to 20 and so on down, and slot 5 is then
					// free for the returning card.
					for (int k=19;k>=j;k--) karty[k+1].setCard(karty[k]);
	    			karty[j].setCard(C);
	    			cCount++;
				}
				// Tag 3 is a card flying back to the place it already holds; the hand was never
				// changed, so only the sequence is logged.
				if (animator[i].tag==3) {
					TCard C=new TCard();
					C.setCard(animator[i].getCard());
					int j=getCardSequence(C);
					System.out.println("3.Sequence="+j+" For "+C.c+":"+C.v);
				}
				// The table slot comes from the tag rather than from naStole, so each card lands
				// in the slot it was aimed at even if another flight finishes first. The report
				// carries code 1000, the player and the card.
				if ((animator[i].tag>=10)&(animator[i].tag<=12)) {	// Card onto table slot tag-10
					int stol=animator[i].tag-10;
	    			karty[stol+30].setCard(animator[i].getCard());
	    			rodzic.backInformation(1000, animator[i].getPlayer(), 0, karty[stol+30].c, 
	    					karty[stol+30].v);
	    			naStole++;
				}
				if (animator[i].tag==20) {
					// Countdown of the choice result has ended: reports code 1 with gameAction,
					// which setAction set to the chooser.
					rodzic.backInformation(1, gameAction,granyKolor, 0, 0);
				}
				if (animator[i].tag==21) {
	            	gameAction=0;		// Game can continue
					rodzic.backInformation(100, 0,granyKolor, 0, 0);
				}  
				// A pause has ended: queues beforeDraw 50 plus the player, so the trick is
				// collected on the next draw.
				if (animator[i].tag==40) {
					int j=animator[i].getPlayer();
					setAction(50+j);
				}
				if (animator[i].tag==50) {
	            	gameAction=0;		// Back to normal navigation
					int j=animator[i].getPlayer();
					// Reports code 1010 with the player who collected the trick.
					rodzic.backInformation(1000+10, j,0, 0, 0);
				}
				// Clearing the tag stops the slot from matching animatorOff or the draw filters
				// later.
				animator[i].tag=0;		// turn off
			}
		}
	if (timerActionValue>0) v=timerActionValue;
	return v;	
    }
	
   
	/**
	 * Lays karta from player kto's stack position onto table slot jakoGraczNr; the tag 10 plus
	 * that slot makes performTimerAction store the card there and report it. The 1500 ms is
	 * replaced by a distance-based time unless the start and end x sum to zero.
	 */
	public void startPolozenieKarty(int kto, int jakoGraczNr, TCard karta) {
		// Animates karta from the hand of player kto onto table slot jakoGraczNr
		int j=getFreeAnimator();
		Point od=new Point(granie.userCards[kto]);
		animator[j].setAnimator(od, granie.cardOnTable[jakoGraczNr],1500, 10+jakoGraczNr);
		animator[j].setCard(karta.c, karta.v);
	}

	
	private void animatorOff(int tag1, int tag2) {
		// Turns off animators tagged tag1..tag2 - don't call finish procedure
		int tstart=tag1,tend=tag2;
		// A second tag below the first means a single tag, so callers pass (21, 0) to stop only
		// tag 21.
		if (tend<tstart) tend=tstart;
		for (int i=0 ;i<5; i++)
			for (int t=tstart; t<=tend; t++) {
				if (animator[i].tag==t) {
					animator[i].activ=0;
					animator[i].tag=0;
				}
			}
	}
	
	/**
	 * Handles the press only. It highlights or selects whatever lies under the finger and stores
	 * tapX and tapY for the drag-direction test in myMouseMove; confirming actions happen in
	 * myMouseUp.
	 */
	public void myMouseDown(int x,int y) {
		trace="MouseDown";
		int k,j;
		if (zainicjowany) {
	   
		if (gameMode==1) {		// Etap WYBORU KOLORU - zaznaczanie i odznaczanie
			if (gameAction==0) {
				// Tapping an enabled button turns every enabled button off (1) and this one on
				// (3). If it was already on before the tap, k is 3, so the second test switches it
				// off and clears granyKolor; a second tap therefore deselects.
				for (int i=0; i<6; i++)
				if (inArea(x,y,obieranie.chooseBtt[i],obieranie.chooseSize)) {
				k=obieranie.chooseEnable[i];
				// 0 - not Enable
			    // 1 - off    -> 3
			    // 3 - on     -> 1
				if (k>0) {
				// Select this color and turn off all others
				for (j=0; j<6; j++)
					if (obieranie.chooseEnable[j]>0) obieranie.chooseEnable[j]=1;
				obieranie.chooseEnable[i]=3;
				// Buttons 0 and 1 map to games 5 and 6; buttons 2 to 5 map to suits 4 down to 1.
				if (i>1) {
					granyKolor=6-i;
				}
				else
					granyKolor=i+5;
				}
				if (k==3) {
					obieranie.chooseEnable[i]=1;
					granyKolor=0;
				}
			}
			}
		}
		// Etap WYRZUCA Uzytkownik wybiera ktora karte rzucic na stol
		if (gameMode==2) {
			if (gameAction==0) {
			if (y>wyrzuca.firstCard.y) {
				// Walks card edges from left to right until it passes x. Each card spans to the
				// next card's left edge, the highlighted card takes the wider step, and the last
				// card takes its full width. Example: first edge 10, step 19, no highlight: x=50
				// passes edges 29 and 48 and stops at 67, so k=3.
				j=wyrzuca.firstCard.x; k=0;
				// Loop to find card under finger position - take care for highlighted card
				while (x>j) {
					k++;
					if (k==wyrzuca.wyrozniona) j+=wyrzuca.cardChoosenDx;
					else
					if (k==cCount) j+=cardSize.x; else j+=wyrzuca.cardDistanceDx;
				}
				// A tap left of the first card or past the last leaves the highlight as it was.
				if ((k>0)&(k<=cCount)) wyrzuca.wyrozniona=k;
				trace="Obliczenia k:j"+k+":"+j+" ltop="+wyrzuca.firstCard.y;
				tapX=x; tapY=y;
			}
			// Sprawdzany czy zwracamy jakas karte -
			// naliczamy je od mniejszej strony bo sa teraz rownolegle i moga
			// sie czesciowo nachodzic
			j=0;
			for (int i=1; i<5; i++) 
				if (inArea(x, y, wyrzuca.wyrzuconePos[i], cardSize))
					j=i;
			// Only slots that hold a discarded card, 1 to zwrocone, can be picked up.
			if ((j>0)&(j<=wyrzuca.zwrocone)) wyrzuca.zwracana=j;
		} else
		// W trybie END GAME
			if (wyrzucil.area.contains(x,y)) {
					animatorOff(21, 0);	// zabij animator PRZENOS
	       			gameAction=0;		// Kontynuuj grę
	       			rodzic.backInformation(100, graUser, granyKolor, 0, 0);
			}
			
		}
   
		if (gameMode==3) {		// Etap PLAY - zaznaczanie i przenoszenie
			// In play, the row test includes the top edge and the last card counts as four steps
			// wide. Only cards flagged 1 in chooseEnable can be highlighted, and the limit of k
			// below 23 keeps the index within chooseEnable.
			if (y>=granie.firstCard.y) {
				j=granie.firstCard.x; k=0;
				// Loop to find card under finger position
				while (x>j) {
					k++;
					if (k==granie.wyrozniona) j+=granie.selectedDx;
					else
					if (k==cCount) j+= granie.nextCardDx*4; else j+=granie.nextCardDx;
				}
				if ((k>0)&(k<=cCount)&(k<23)) if (chooseEnable[k]==1) granie.wyrozniona=k;
				trace="Obliczenia k:j"+k+":"+j+" ltop="+granie.firstCard.y;
				tapX=x; tapY=y;
			}
			// A tap inside an open overlay closes it and restarts the activity's timer.
			if (obrane.visible&(obrane.area.contains(x, y)))
				setDisplayObrane(false);
			if (tabelka.visible&(tabelka.bttSelect.contains(x, y)))
				setDisplayTabelka(false);
			
			// Test strip at the top: a tap right of x=50 starts a tag 21 countdown, and one left
			// of it lays a fixed card for player 2.
			if ((y<50)&(testowanie>0)) {
				if (x>50) {
				gameAction=1;		// przerwa z czasem
				j=getFreeAnimator();
				Point p1=new Point(buttonSelect.left+2,buttonSelect.bottom-3);
				Point p2=new Point(buttonSelect.right-2,buttonSelect.bottom-3);
				animator[j].setAnimator(p1, p2,3300, 21);
				System.out.println(" "+"Wyrzucne Started "); 
				}
				else {
					TCard C=new TCard(4,11);
					startPolozenieKarty(2, 1, C);
				}
			}
		}
		}
	}
	

	/**
	 * Pauses the activity's timer while the score overlay is open and restarts it on close; in
	 * both cases the place icon's hover state is reset.
	 */
	private void setDisplayTabelka(boolean show) {
		if (show) {
			rodzic.setTimer(false);
			tabelka.visible=true;
			granie.iconPlaceState=0;
		} else {
			tabelka.visible=false;
			rodzic.setTimer(true);
			granie.iconPlaceState=0;
		}
		
	}

	/**
	 * Same pause and restart of the timer for the played-games overlay, resetting the games icon's
	 * hover state.
	 */
	private void setDisplayObrane(boolean show) {
		if (show) {
			rodzic.setTimer(false);
			obrane.visible=true;
			granie.iconGamesState=0;
		} else {
			obrane.visible=false;
			rodzic.setTimer(true);
			granie.iconGamesState=0;
		}
		
	}
	
	/**
	 * Completes a touch. The branch for the current mode may fill bi_id and its arguments, and a
	 * single backInformation call at the end sends them when bi_id is positive. Animations started
	 * here carry the tag that performTimerAction later finishes.
	 */
	public void myMouseUp(int x,int y) {
		boolean inArea;
		int bi_id=0, bi_player=0, bi_nr=0, bi_color=0, bi_value=0;
		
		if (zainicjowany) {
		trace="MouseUp";
		if (gameMode==1) {	// OBIERANIE Etap WYBORU KOLORU potwierdzenie
			
			if (gameAction==0){
				// Test obszaru DONE 
				inArea=inArea(x, y, obieranie.bttSelect);
			// Confirms only when a game is selected and the release lands strictly inside the
			// select button; reports code 1 for player 0, with the game in bi_nr.
			if ((granyKolor>0)&inArea) {
				bi_id=1; bi_player=0; bi_nr=granyKolor;
			}
			} else
				if (obrano.bttSelect.contains(x, y)) {
					animatorOff(20, 0);	// zabij animator PRZENOS
					bi_id=1; bi_player=graUser; bi_nr=granyKolor;
				}
			}
		// If we are in move mode 
		if ((gameMode==2)&(gameAction==0)) {
			inArea=false;
			if (wyrzuca.wyrozniona>0) {
			inArea=inArea(x,y,wyrzuca.tableArea);
			// Released on the table with fewer than four discards: the card flies from the finger
			// to the next free slot under tag 1. The hand closes the gap now, so cCount drops at
			// once, while the discard slot is filled only when the flight ends.
			if (wyrzuca.zwrocone<4&inArea) {
					trace=trace+" out:"+wyrzuca.wyrozniona;
					cCount--;
					int j=getFreeAnimator();
					Point p=new Point(x,y);
					animator[j].setAnimator(p, wyrzuca.wyrzuconePos[wyrzuca.zwrocone+1], 2000, 1);
					animator[j].setCard(karty[wyrzuca.wyrozniona].c,karty[wyrzuca.wyrozniona].v);
					// Shift the remaining cards left
					for (int i=wyrzuca.wyrozniona; i<21;i++) karty[i].setCard(karty[i+1]);
					wyrzuca.wyrozniona=0;	// turn off selection
					wyrzuca.paintSelected=0;
					tapX=0; tapY=0;
				} else {
					// No action required - only return card back
					int j=getFreeAnimator();
					Point p=new Point(x,y);
					Point t=new Point(wyrzuca.getCardX(wyrzuca.wyrozniona),wyrzuca.firstCard.y);
					animator[j].setAnimator(p, t, 1200, 3);
					animator[j].setCard(karty[wyrzuca.wyrozniona].c,karty[wyrzuca.wyrozniona].v);
					wyrzuca.paintSelected=0;
				}
			}
			// Turning card back - two sets of tests - back from table to hand or to its slot
			if (wyrzuca.zwracana>0) {
				// Back from table to hand 
				if (y>wyrzuca.tableArea.bottom) {
					int j=getFreeAnimator();
					Point p=new Point(x,y);
					int i=getCardSequence(karty[wyrzuca.zwracana+24]);
					Point t=new Point(wyrzuca.getCardX(i),wyrzuca.firstCard.y);
					animator[j].setAnimator(p, t, 2000, 2);
					animator[j].setCard(karty[wyrzuca.zwracana+24].c,karty[wyrzuca.zwracana+24].v);
					for (i=wyrzuca.zwracana; i<4;i++) karty[i+24].setCard(karty[i+25]);
					wyrzuca.zwracana=0;
					wyrzuca.zwrocone--;
					trace="startAnimator "+j;
				} else {
					// Back to its own slot on the table
					int j=getFreeAnimator();
					Point p=new Point(x,y);
					animator[j].setAnimator(p, wyrzuca.wyrzuconePos[wyrzuca.zwracana], 2000, 4);
					animator[j].setCard(karty[wyrzuca.zwracana+24].c,karty[wyrzuca.zwracana+24].v);
					wyrzuca.zwracana=0;
					trace="startAnimator "+j;
				}
			}
			// All 4 cards discarded and confirmed
			if ((wyrzuca.zwrocone==4)&inArea(x,y,wyrzuca.bttSelect)) {
				bi_id=100; bi_nr=4;
			}
			tapX=0; tapY=0;
		}
		if (gameMode==3) {		// Etap PLAY
			if (granie.wyrozniona>0) {
				// Released on the table: the card flies to slot naStole with tag 10 plus naStole
				// for player 0 and leaves the hand at once. All hand flags are cleared, so nothing
				// else can be highlighted until new ones are set.
				if (inArea(x,y,granie.tableArea)) { 
				//Card to Table
					int j=getFreeAnimator();
					Point p=new Point(x,y);
					animator[j].setAnimator(p, granie.cardOnTable[naStole], 2000, 10+naStole);
					animator[j].setPlayer(0);
					animator[j].setCard(karty[granie.wyrozniona].c, karty[granie.wyrozniona].v);
				    //Shift card left and correct number of card
					for (int i=granie.wyrozniona; i<21;i++) karty[i].setCard(karty[i+1]);
				    cCount--;
				    granie.wyrozniona=0;
				    // Clear available cards
				    for (int i=1; i<21;i++) chooseEnable[i]=0;
				    
				} else {
					// No action required - only return card back
					int j=getFreeAnimator();
					Point p=new Point(x,y);
					int i =getCardSequence(karty[granie.wyrozniona]);
					// The target x uses the play-mode spacing from this class's getCardX, not
					// wyrzuca.getCardX.
					Point t=new Point(this.getCardX(i),granie.firstCard.y);
					animator[j].setAnimator(p, t, 2000, 3);
					animator[j].setCard(karty[granie.wyrozniona].c,karty[granie.wyrozniona].v);
					granie.wyrozniona=0;
				}
			}
			// trzeba obsluzyc nacisniecie tabelki lub karl
			if (!tabelka.visible&granie.iconPlace.contains(x, y))
				setDisplayObrane(true);
			if (!obrane.visible&granie.iconGames.contains(x, y)) {
				setDisplayTabelka(true); tabelka.setReturn("PLAY"); return;
			}
		}
		
		if (gameMode==4) {		// TABELKA REKORDOW
			if (inArea(x,y,tabelka.bttSelect)) {
				// returnToMode 0 reports 1100 and 5 reports 1105. Mode 4 switches to the placing
				// view and sets returnToMode to 5 through setReturn, so the next tap reports 1105.
				if (tabelka.returnToMode==0) bi_id=1100;
				if (tabelka.returnToMode==5) bi_id=1105;
				if (tabelka.returnToMode==4) {
					tabelka.setReturn("FINISH");
					tabelka.displayMode=1;
					}
				
			}
		} 
		if (gameMode==5) {		// TRYB KUP  RESZTA
			if (inArea(x,y,kupfull.area)) {
				// mouseClick returns the dialog's command; a positive one is reported as code
				// 1106, with the command in bi_nr.
				int i=kupfull.mouseClick(x,y);
				if (i>0) bi_id=1106;
			    bi_nr=i;
			}
		} 
	
		//informujemy GraphActivity o dokonanym wybor
		if (bi_id>0) {
			rodzic.backInformation(bi_id, bi_player, bi_nr, bi_color, bi_value);
		}
		}
	}

	/**
	 * Handles D-pad style codes for the current mode. Once a key is used, opcja is set to 0 so
	 * that later tests in the same call cannot act on it again; for example, a confirm key that
	 * closes an overlay cannot then open another.
	 */
	public void keyAction(int opcja) {
		// kody klawiszy: 1,3 = wybór, 2,4 = zmiana obszaru, 5 = zatwierdzenie
		if (gameMode == 1) {
			if (gameAction == 0) {
				// Keys 1 and 3 move the selection and return the new game, keys 2 and 4 switch
				// between the buttons and the confirm button, and key 5 confirms once a game is
				// chosen.
				if	  ((opcja==3)|(opcja==1)) granyKolor=obieranie.changeSelection(opcja);
				if    ((opcja==4)|(opcja==2)) obieranie.changeArea();
				if    ((opcja==5)&(granyKolor>0)) {opcja=0;rodzic.backInformation(1,0,granyKolor,0,0);}

			} else
				if (opcja==5) {animatorOff(20,0);opcja=0;rodzic.backInformation(1,graUser,granyKolor,0,0);}
			}
		    if (gameMode==2) {
			  if (gameAction==0) {
				//tryb normalny
				  wyrzuca.paintSelected=0;
				  if    ((opcja==4)|(opcja==2)) wyrzuca.changeArea(opcja);
				  //wskazywanie kart na górnej i dolnej
				  if ( (opcja==3)|(opcja==1)) {
					  // wskazujKarte checks the active area itself, so both tests make the same
					  // call.
					  if (wyrzuca.activeDpadArea==0) wyrzuca.wskazujKarte(opcja);
					  if (wyrzuca.activeDpadArea==1) wyrzuca.wskazujKarte(opcja);
				  };
				  if    ((opcja==5))  {
					//center/zwroc///
				  if ((wyrzuca.activeDpadArea==0)&(wyrzuca.zwracana>0)) { 
					   int nrAnim=getFreeAnimator();  
					   Point from = new Point(wyrzuca.wyrzuconePos[wyrzuca.zwracana]);
					   int ii=getCardSequence(karty[wyrzuca.zwracana+24]);
					   System.out.println("DPAD:Zwracam: "+wyrzuca.zwracana+" ("+karty[wyrzuca.zwracana+24].c+"."+karty[wyrzuca.zwracana+24].v+") do "+ii);
					   Point to = new Point(wyrzuca.getCardX(ii),wyrzuca.firstCard.y);
					   animator[nrAnim].setAnimator(from,to,2000,2);
					   animator[nrAnim].setCard(karty[wyrzuca.zwracana+24].c,karty[wyrzuca.zwracana+24].v);
					   for (ii=wyrzuca.zwracana;ii<4;ii++) karty[ii+24].setCard(karty[ii+25]);
					   wyrzuca.zwrocone--;
					   if (wyrzuca.zwrocone>0) { if (wyrzuca.zwracana>wyrzuca.zwrocone) wyrzuca.zwracana--;} else {wyrzuca.zwracana=0;wyrzuca.changeArea(4);}
				   }
				  
				  // Confirm in the hand discards the highlighted card under tag 1. The start x
				  // ignores the wider step of the highlighted card. If the card was the last one,
				  // the highlight moves one place left so that it stays on a card.
				  if ((wyrzuca.activeDpadArea==1)&(wyrzuca.wyrozniona>0)&(wyrzuca.zwrocone<4)) {
					   cCount--;
					   int nrAnim=getFreeAnimator();  
					   int px=wyrzuca.firstCard.x+wyrzuca.cardDistanceDx*(wyrzuca.wyrozniona-1);
					   int py=wyrzuca.firstCard.y;
					   Point from = new Point( px,py );
					   animator[nrAnim].setAnimator(from,wyrzuca.wyrzuconePos[wyrzuca.zwrocone+1],2000,1);
					   animator[nrAnim].setCard(karty[wyrzuca.wyrozniona].c,karty[wyrzuca.wyrozniona].v);
					   for (int ii=wyrzuca.wyrozniona;ii<21;ii++) karty[ii].setCard(karty[ii+1]);
					   if (wyrzuca.wyrozniona>cCount) wyrzuca.wyrozniona--;
					   wyrzuca.paintSelected=0;
				  };
				  // Area 2 exists only after four discards; confirming there reports code 100 with
				  // 4.
				  if ((wyrzuca.activeDpadArea==2)&(wyrzuca.zwrocone==4)) rodzic.backInformation(100,0,4,0,0);
				  opcja=0;
			 };
			}   else {
				//animation RUNING
				if (opcja==5) {animatorOff(21,0);gameAction=0;opcja=0;rodzic.backInformation(100,graUser,granyKolor,0,0);}
			}
		}
		if ((gameMode==3)&(gameAction==0)) {
			//TGranie
			if (opcja==5) { 
				// Confirm first closes any open overlay; the cleared opcja then blocks the normal
				// handling below.
				if (obrane.visible) {setDisplayObrane(false);opcja=0;}
				if (tabelka.visible) {
					setDisplayTabelka(false);
					opcja=0;
				}
			}
			if (obrane.visible|tabelka.visible) {opcja=0;} else {
			//normal mode of running
			if ((opcja==3)|(opcja==1)) {
				// In the card area, keys 1 and 3 move among enabled cards; in the icon areas they
				// move between areas.
				if (granie.activeDpadArea==0) {granie.wybierzKarte(opcja);} else {granie.changeArea(opcja);};
			}
			if ((opcja==4)|(opcja==2)) {granie.changeArea(opcja);}
			if    ((opcja==5))  {
				if (granie.activeDpadArea==2) {setDisplayTabelka(true);tabelka.setReturn("PLAY");}
				if (granie.activeDpadArea==1) {setDisplayObrane(true);};
				//kładace kartki
				if ((granie.activeDpadArea==0)&(granie.wyrozniona>0)) {
					int nrAnim=getFreeAnimator();
					int px= granie.wyrozniona-1;     
					px=granie.firstCard.x+px*granie.nextCardDx;
					int py=granie.firstCard.y;
					Point from = new Point( px,py );
					animator[nrAnim].setAnimator(from,granie.cardOnTable[naStole],2000,naStole+10);
					animator[nrAnim].setPlayer(0);
					animator[nrAnim].setCard(karty[granie.wyrozniona].c,karty[granie.wyrozniona].v);
					
					//Usuwanie karty zagranej z ekranki
					int ii;
				    for (ii=granie.wyrozniona;ii<21;ii++) karty[ii].setCard(karty[ii+1]);
					cCount--;
					granie.wyrozniona=0;
					for (ii=1;ii<21;ii++) chooseEnable[ii]=0;
				};			 
				opcja=0;
			 }
			}
			}
		// Same result codes as a tap on the score card.
		if ((gameMode==4)&(opcja==5)) {
			//Tabelka
			int b=0;
			if (tabelka.returnToMode==0) b=1100;
			if (tabelka.returnToMode==5) b=1105;
			if (tabelka.returnToMode==4) {tabelka.setReturn("FINISH");tabelka.displayMode=1;}
			if (b>0) rodzic.backInformation(b,0,0,0,0);
		}

		if (gameMode==5) {
			// Every direction key moves focus between button 1 and button 2.
			if (opcja < 5) kupfull.dpadMove(1); //tylko zmiana przycisku
			if (opcja == 5) {
				int b = kupfull.activeButton;
				int returnCode = kupfull.returnCode;
				// Reports code 1106 with the dialog's returnCode and the button, but only once a
				// button has focus.
				if (b>0) rodzic.backInformation(1106, returnCode, b, 0,0);
			}
		}
	
	}

	/**
	 * Returns true when the back key was used. In purchase mode it acts as confirm; in every other
	 * mode the caller handles back itself.
	 */
	public boolean keyBackPressed() {
		// w trybie kupfull klawisz wstecz działa jak zatwierdzenie
		boolean ergebniss=false;
		if (gameMode==5) {
			ergebniss=true;
			keyAction(5);
		}
		return(ergebniss);
	}

	public void setDPadMode(boolean czyJest) {
		//ustaw dpad dostepny
		cfg.setDpad(czyJest);
	}	
	
	/**
	 * Tracks a drag, judging direction against the last tap or move point. A move counts as
	 * vertical when the y change exceeds twice the x change; for example, from (100,400) to
	 * (110,350) gives 20 against 50. A vertical drag above the hand row turns on drawing the
	 * lifted card at doX, doY, while a sideways drag slides the highlight and moves the reference
	 * point.
	 */
	public void myMouseMove(int X, int Y) {
	  if (zainicjowany) {	
		trace = "MouseMv";
	  if (gameMode==2) {
		if (Math.abs((tapX-X)*2)<Math.abs(tapY-Y)) {
			//pionowo
			if (Y<wyrzuca.firstCard.y) wyrzuca.paintSelected=1; else wyrzuca.paintSelected=0;
		} else {
			int k,j;
			if (Y>wyrzuca.firstCard.y) {
			j=wyrzuca.firstCard.x;k=0;
			while (X>j) {k++;
			 if (k==wyrzuca.wyrozniona)  j=j+wyrzuca.cardChoosenDx; else
			 if (k==cCount)  j=j+cardSize.x; else
			 j=j+wyrzuca.cardDistanceDx;
			}
			if ((0<k)&(k<=cCount)) wyrzuca.wyrozniona=k;
			trace="Obliczenia k:j"+k+":"+j+" ltop="+wyrzuca.firstCard.y;
			tapX=X;tapY=Y;
			}
			// While the finger is level with the discard row, the slot under it is picked for
			// returning, but only among filled slots; picking one turns on drawing it under the
			// finger.
			if    ( (Y< wyrzuca.wyrzuconePos[1].y+cardSize.y)&
					(Y> wyrzuca.wyrzuconePos[1].y)) {
				k=0;
				for (j=1;j<5;j++) {
					if  ((X>        wyrzuca.wyrzuconePos[j].x)&
					     (X<        wyrzuca.wyrzuconePos[j].x+cardSize.x)) k=j;
					}
				if ((k>0)&(k<=wyrzuca.zwrocone)) wyrzuca.zwracana=k;  //wybrana karta do przeniesienia na kupke
				if (wyrzuca.zwracana>0) wyrzuca.paintSelected=1;
			}
		};}
		if (gameMode==3) {		
			if (Math.abs((tapX-X)*2)<Math.abs(tapY-Y)) {
				//pionowo
				if (Y<granie.firstCard.y) granie.paintSelected=1; else granie.paintSelected=0;
			} else {
				int k,j;
				if (Y>granie.firstCard.y) {
				j=granie.firstCard.x;k=0;
				while (X>j) {k++;
				 if (k==granie.wyrozniona)  j=j+granie.selectedDx; else
				 if (k==cCount)  j=j+cardSize.x; else
				 j=j+granie.nextCardDx;
				}
				// Only enabled cards can be highlighted while sliding.
				if ((0<k)&(k<=cCount)&(chooseEnable[k]==1)) granie.wyrozniona=k;
				trace="Obliczenia k:j"+k+":"+j;
				tapX=X;tapY=Y;
				}
			}
			
			// The hover states of the two icons follow the finger on every move.
			if (granie.iconGames.contains(X,Y)) granie.iconGamesState=1; else granie.iconGamesState=0;
			if (granie.iconPlace.contains(X,Y)) granie.iconPlaceState=1; else granie.iconPlaceState=0;
			}
		if (gameMode==5) {kupfull.mouseMove(X,Y);}
		}
	}

	/**
	 * Left edge of hand card wsk in play mode: plain steps from firstCard.x, plus the extra width
	 * of the highlighted card for cards after it. Example: firstCard.x 100, steps 27 and 59,
	 * highlight on card 3: card 5 gives 100+4*27=208, then 208+59-27=240.
	 */
	private int getCardX(int wsk) {
		//zwraca x karty o pozycji na ekranie
		int r=granie.nextCardDx*(wsk-1)+granie.firstCard.x;
		if ((granie.wyrozniona>0)& (wsk>granie.wyrozniona)) r=r+granie.selectedDx-granie.nextCardDx;
	return(r);
  	}
	
	/**
	 * Insert position for card k in a hand sorted with higher keys first, where the key is
	 * colour*16+value; values stay below 16, so colour ranks first. It finds the last of slots 1
	 * to cCount with a higher key and returns the slot after it. Example: keys 78, 74, 60, 37 and
	 * a card of colour 3 value 14 (key 62) give 3; a card higher than all gives 1.
	 */
	private int getCardSequence(TCard k) {
		// zwraca kolejność karty lukanej w kupcie 
		int r=0;
		int w=k.c*16+k.v;
		for (int i=1;i<=cCount;i++) {			
		 if ((karty[i].c*16+karty[i].v)>w) r=i;
		}
		return (r+1);
	}

	private int executeBeforeDraw(int opcja) {
		//uruchamia animację zleconą przez beforeDraw
		//11 animacja obrano
		//22 animacja wyrzucono
		//30-32 kładzenie karty na stół przez gracza
		//40-42 pauza
		//50-52 zbieranie kart ze stołu
		int i;
		// The result is always 0, so onDraw clears beforeDraw after one run and each queued code
		// starts at most one animation.
		int wynik=0;

		Point from = new Point(0,0);
		Point to = new Point(0,0);
		// Codes 22 and 11 run a 12000 ms countdown along the bottom edge of the summary or result
		// card. przeliczaj false keeps that time instead of a distance-based one, which gives 120
		// timer steps.
		if (opcja==22) {
			int nrAnim=getFreeAnimator();
			from.set(wyrzucil.area.left+1,wyrzucil.area.bottom-2);
			to.set(wyrzucil.area.right-1,wyrzucil.area.bottom-2);

			animator[nrAnim].przeliczaj=false;
			animator[nrAnim].setAnimator(from,to,12000,21);
			System.out.println("start Anim from "+from.x+" to "+to.x+" for Wyrzucono. ");
		}
		if (opcja==11) {
			int nrAnim=getFreeAnimator();
			from.set(obrano.bttSelect.left+1,obrano.bttSelect.bottom-2);
			to.set(obrano.bttSelect.right-1,obrano.bttSelect.bottom-2);

			animator[nrAnim].przeliczaj=false;
			animator[nrAnim].setAnimator(from,to,12000,20);
			System.out.println("start Anim from "+from.x+" to "+to.x+" for Obrano. ");
		}
		// Codes 40 to 42 make a zero-length move at (0,0). Because both x values are zero, the
		// duration stays at 1000 ms: a 10-step pause tagged 40, whose finish queues the
		// collection.
		if ((opcja<=42)&(opcja>=40)) {
			int nrAnim=getFreeAnimator();
			from.set(0,0);
			to.set(0,0);
			animator[nrAnim].setPlayer(opcja-40);
			animator[nrAnim].setAnimator(to,from,1000,40);
			System.out.println("PAUSE "+opcja);
		}

		// Codes 50 to 52 clear the trick from the table at once by zeroing the colours of slots 30
		// to 32. A face-down card (colour 0) then flies from table slot 0 to that player's stack
		// under tag 50; setAnimator takes to and then from, so the flight starts on the table.
		if ((opcja<=52)&(opcja>=50)) {
			//zbieranie kart ze stołu do gracza 50+nruser
			i=opcja-50;
			int nrAnim=getFreeAnimator();
			from.set(granie.userCards[i].x,granie.userCards[i].y);
			naStole=0;
			to.set(granie.cardOnTable[naStole].x,granie.cardOnTable[naStole].y);
			animator[nrAnim].setPlayer(i);
			animator[nrAnim].setCard(0,0);
			animator[nrAnim].setAnimator(to,from,1500,50); 
			System.out.println("Start A "+from.x+":"+from.y+" to "+to.x+":"+to.y);
			for (i=0;i<3;i++) {
			 karty[i+30].c=0;
			}
			wynik=0;
		}
		// Codes 30 to 32 send an opponent's card from slot 24 to the next table slot with tag 10
		// plus naStole. It starts at the player's name, or for player 2 at the stack.
		if ((opcja<=32)&(opcja>=30)) {
			//ruch 1 na stół, operacja 30+nruser
			i=opcja-30;
			int nrAnim=getFreeAnimator();
			from.set(granie.userNamePos[i].x,granie.userNamePos[i].y);
			if (i==2) from.set(granie.userCards[2].x,granie.userCards[2].y);
			if (naStole>3) naStole=3;
			to.set(granie.cardOnTable[naStole].x,granie.cardOnTable[naStole].y);
			animator[nrAnim].setAnimator(from,to,3500,naStole+10);
			animator[nrAnim].setCard(karty[24].c,karty[24].v);
			animator[nrAnim].setPlayer(i);
			System.out.println("..wykladam ("+i+") naStole="+naStole);
			wynik=0;
		}
		return(wynik);
	}

	/**
	 * Lays out lazily, starts any queued animation, paints the background, then draws the screen
	 * for gameMode; in play mode the two overlays are drawn over the board.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		//Draw main
		super.onDraw(canvas);

		if (!(zainicjowany))
			initialise(canvas);
		zainicjowany=true;

	// operacje zlecone przed rysowaniem
	  if (beforeDraw>0) beforeDraw=executeBeforeDraw(beforeDraw);
	  oldX = doX;
	  oldY = doY;
	//NARYSOWANIE BACKGOUND
	canvas.drawRect(0,0, iWidth, iHeight, bckgrPaint);

	switch(gameMode) {
	case 1:  if (gameAction==0) drawObieranie(canvas); else drawObrano(canvas);
	         break;
	case 2:  if (gameAction==0) drawWyrzucanie(canvas); else drawWyrzucono(canvas);
        break;
	case 3:
		drawGranie(canvas);
				if (obrane.visible)     drawObrane(canvas);
				if (tabelka.visible)    drawTabelka(canvas);
				break;
	case 4: drawTabelka(canvas);
	        break;
	case 5: drawKupFull(canvas);
	          break;
		    }
	}

	/**
	 * Paints the status bar: a black border, a white inside, the game icon in a square at the
	 * left, the player name centred, and the game number against the right edge, where the extra
	 * "m" in the measured text adds a small margin. Example: a 40-pixel bar gives a 34-pixel icon
	 * square.
	 */
	private void drawTopStatus(Canvas canvas, Rect infoBelka) {
	//TOP INFO: kolor gry, gracz i numer gry

	String sGame=" "+numerGry+"/18 ";
	Rect r = new Rect(0,0,0,0);
	Paint p = new Paint();	
	int i, j;
	r.set(infoBelka);
	p.setColor(0xff000000);
	p.setStyle(Paint.Style.FILL);
	canvas.drawRect(infoBelka,p);
	r.top++; r.left++; r.right--; r.bottom--;
	
	p.setColor(0xffffffff);
	canvas.drawRect(r,p);
	j=r.height()-4;
	r.top +=2; r.left +=2; r.bottom -=2;
	r.right = r.left + j;
	canvas.drawBitmap(obrazek[granyKolor],null,r,p);
	i=infoBelka.width()/2;
	p.setColor(0xff444444);
	p.setStyle(Paint.Style.FILL);
	p.setTypeface(Typeface.SANS_SERIF);
	p.setTextSize(basicFontSize+1);
	// draw name user
	p.getTextBounds(userNames[graUser],0,userNames[graUser].length(), r);
	// j is reused: first as half the name width, then as the vertical gap that centres the text's
	// bounding box in the bar.
	j = r.width()/2; i = i - j; j = (infoBelka.height()-r.height())/2;
	canvas.drawText(userNames[graUser],infoBelka.left+i,infoBelka.bottom-j,p);
	p.getTextBounds(sGame + "m", 0, sGame.length()+1, r);
	i = r.width();
	canvas.drawText(sGame,infoBelka.right -i,infoBelka.bottom-j,p);
	
	
	}

/*
 * View that paints the game screens: the purchase dialog, the card-taking board,
 * the bidding panel and the card selection area.
 */
	private void drawKupFull(Canvas c){
				
			// Draws the purchase dialog: a background picture inside a one-pixel black border, a
			// title above upLine at 75% of the header height, three lines of text between upLine
			// and dwLine, and the buttons below dwLine. Example: a 100-pixel header gives 75-pixel
			// text with its baseline 12 pixels above upLine.
			Rect r = new Rect(kupfull.area);
			Paint paint = new Paint();
			Rect  b = new Rect(0, 0, 0, 0);
			Paint smallpaint=new Paint();
			smallpaint.setStyle(Paint.Style.FILL);
			smallpaint.setColor(Color.GRAY);
			
			paint.setColor(Color.BLACK);
			c.drawRect(r, paint);
			
			r.top+=1;
			r.left+=1;
			r.right-= 1;
			r.bottom-=1;

			
			paint.setColor(Color.WHITE);
			c.drawBitmap(kupfull.podloze, null, r,  paint);
			
			paint.setColor(Color.BLACK);
			c.drawLine(r.left, kupfull.upLine, r.right, kupfull.upLine, paint);
			c.drawLine(r.left, kupfull.dwLine, r.right, kupfull.dwLine, paint);
			
			int i=(int)( 0.75*(kupfull.upLine-r.top));
			int j=i/6;

			smallpaint.setTextSize(i);
			smallpaint.setColor(Color.BLACK);
			
			String s="358 Free version";
			smallpaint.getTextBounds(s, 0, s.length(), b);
			int x=r.left+(r.width()-b.width())/2;
			
			c.drawText(s, x, kupfull.upLine-j, smallpaint);

			// The middle band uses 88% of its height, split into three line steps, with text one
			// fifth of that. For a 300-pixel band this gives 264, so 88-pixel steps, 52-pixel text
			// and an 18-pixel gap; the first baseline lands 88 pixels below upLine.
			int y=(int)(0.88 * (kupfull.dwLine-kupfull.upLine));
			
			i=y/3; x=y/5;//i - odstep linii, x - wysokosc tekstu
			j=(i-x)/2;//odstep podpisu od glownego
			smallpaint.setTextSize(x);

			y=(int)(0.06*(kupfull.dwLine-kupfull.upLine));
			y=kupfull.upLine+y+i-j;
			s=kupfull.txt_update[0];
			smallpaint.getTextBounds(s, 0, s.length(), b);
			
			c.drawText(s, r.left+(r.width()-b.width())/2, y, smallpaint);
			
			y+=i;
			s=kupfull.txt_update[1];
			smallpaint.getTextBounds(s, 0, s.length(), b);
			
			c.drawText(s, r.left+(r.width()-b.width())/2, y, smallpaint);
			
			y+=i;
			s=kupfull.txt_update[2];
			smallpaint.getTextBounds(s, 0, s.length(), b);
			c.drawText(s, r.left+(r.width()-b.width())/2, y, smallpaint);
		
			
			paint.setStyle(Paint.Style.FILL);
			// displayMode 0 shows buy and cancel, with the hovered or focused button in yellow.
			if(kupfull.displayMode==0){
			if(kupfull.activeButton==1)
				paint.setColor(Color.YELLOW);
			else
				paint.setColor(Color.LTGRAY);
			c.drawRect(kupfull.bttBuy, paint);
			
			
			if(kupfull.activeButton==2)
				paint.setColor(Color.YELLOW);
			else
				paint.setColor(Color.LTGRAY);
			c.drawRect(kupfull.bttCancel, paint);
			
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.BLACK);
			c.drawRect(kupfull.bttBuy, paint);
			c.drawRect(kupfull.bttCancel, paint);
			i=(int)(0.7*kupfull.bttBuy.height());
			j=i/4;
			smallpaint.setTextSize(i);
			smallpaint.setColor(Color.BLACK);
			s=" "+kupfull.txt_buy;
			c.drawText(s, kupfull.bttBuy.left+j, kupfull.bttBuy.bottom-j, smallpaint);
			s=" "+kupfull.txt_cancel;
			c.drawText(s, kupfull.bttCancel.left+j, kupfull.bttCancel.bottom-j, smallpaint);
			}
			
			// displayMode 2 shows only OK. It is drawn white once mouseClick reports a positive
			// code, that is, once msActivate milliseconds have passed since startDisplay and
			// returnCode is positive.
			if(kupfull.displayMode==2){
				if(kupfull.mouseClick(0, 0)>0)
					paint.setColor(Color.WHITE);
				else
					paint.setColor(Color.LTGRAY);
				c.drawRect(kupfull.bttOK, paint);
				
				paint.setStyle(Paint.Style.STROKE);
				paint.setColor(Color.BLACK);
				c.drawRect(kupfull.bttOK, paint);
				i=(int)(0.7*kupfull.bttBuy.height());
				j=i/4;
				smallpaint.setTextSize(i);
				smallpaint.setColor(Color.BLACK);
				s="OK";
				i=(int)(0.4*kupfull.bttOK.width());
				c.drawText(s, kupfull.bttOK.left+i, kupfull.bttOK.bottom-j, smallpaint);
				
			}
			
		}

		
		/**
		 * Draws the played-games overlay: a grid with a header row of six game icons and one row
		 * per player. A cross marks each cell whose coObrano flag is 1, with icon 24 drawn under
		 * the cross for the current player and game.
		 */
		private void drawObrane(Canvas c){
			Rect r = new Rect(obrane.area);
			Paint paint = new Paint();
		
			Paint smallpaint=new Paint();
			
			smallpaint.setStyle(Paint.Style.FILL);
			smallpaint.setColor(Color.GRAY);
			
			paint.setColor(Color.BLACK);
			c.drawRect(r, paint);
			
			r.top+=1;
			r.left+=1;
			r.right-= 1;
			r.bottom-=1;
			paint.setColor(Color.WHITE);
			c.drawRect(r, paint);

			paint.setColor(Color.DKGRAY);
			//poziome
			int left=obrane.area.top+obrane.margin;
			for(int i=0; i<5;i++){
				int lef=obrane.area.left+obrane.margin;
				if(i == 0) lef=obrane.area.right-obrane.margin -(obrane.odstep*6);
				c.drawLine(lef, left, obrane.area.right-obrane.margin, left, paint);
				left+=obrane.odstep;
			}//pionowe
			// Seven vertical lines bound six columns of width odstep, right-aligned inside the
			// margin.
			left=obrane.area.right-obrane.margin -(obrane.odstep*6);
			int rig=obrane.area.top+obrane.margin+(obrane.odstep*4);
			for(int i=0; i<7; i++){
				c.drawLine(left, obrane.area.top+obrane.margin, left, rig, paint);
				left+=obrane.odstep;
			}
			paint.setStyle(Paint.Style.FILL);
			paint.setTypeface(Typeface.SANS_SERIF);
			int fSize=(int)(obrane.odstep*0.68);
			paint.setTextSize(fSize);
			int txBottom=obrane.margin/2;
			int bottom=(obrane.area.top+obrane.margin+obrane.odstep*2)-txBottom;
			for(int i=0; i<3; i++){
				if(i==0)
					paint.setColor(Color.BLACK);
				else
					paint.setColor(Color.DKGRAY);
				c.drawText(userNames[i], obrane.area.left+obrane.margin, bottom, paint);
				bottom+=obrane.odstep;
			}
			smallpaint.setStyle(Paint.Style.FILL);
			int kolor;
			left=obrane.area.right-obrane.margin -(obrane.odstep*6)+1;
			// Column order matches the choose buttons: games 5 and 6 first, then suits 4 down to
			// 1.
			for(int i=0; i<6; i++){//kolumny 6 kolorów
				int top=obrane.area.top+obrane.margin;
				r.set(left, top+1, left+obrane.odstep-2, top+obrane.odstep-2);
				kolor=6-i;
				if(i==0) kolor=5;
				if(i==1) kolor=6;
				c.drawBitmap(obrazek[kolor], null, r,  mPaint);
				top+=obrane.odstep;
				if(obrane.coObrano[0][kolor]==1){
					r.set(left, top+1, left+obrane.odstep-2, top+obrane.odstep-2);
					if(obrane.currentUser==0 && obrane.currentColor==kolor)
						c.drawBitmap(obrazek[24], null, r,  mPaint);
					c.drawBitmap(obrazek[17], null, r,  mPaint);
				}
				top+=obrane.odstep;
				if(obrane.coObrano[1][kolor]==1){
					r.set(left, top+1, left+obrane.odstep-2, top+obrane.odstep-2);
					if(obrane.currentUser==1 && obrane.currentColor==kolor)
						c.drawBitmap(obrazek[24], null, r,  mPaint);
					c.drawBitmap(obrazek[17], null, r,  mPaint);
				}
				top+=obrane.odstep;
				if(obrane.coObrano[2][kolor]==1){
					r.set(left, top+1, left+obrane.odstep-2, top+obrane.odstep-2);
					if(obrane.currentUser==2 && obrane.currentColor==kolor)
						c.drawBitmap(obrazek[24], null, r,  mPaint);
					c.drawBitmap(obrazek[17], null, r,  mPaint);
				}
				left+=obrane.odstep;
				
			}
			smallpaint.setTextSize((int)(fSize*0.65));
			c.drawText(tx_continue, obrane.area.left+txBottom, obrane.area.bottom-txBottom, smallpaint);
		}

	
		/**
		 * Shows the chosen game as a card: its name with a shadow, the game icon, the contract
		 * text with the target count and goal icon, and a progress strip along the bottom for each
		 * running animator.
		 */
		private void drawObrano(Canvas c){
			Rect r 	= 	  new Rect(obrano.bttSelect);
			Rect r2 = 	  new Rect();
			Point p = 	  new Point(0, 0);
			Paint paint = new Paint();

			paint.setColor(Color.BLACK);
			c.drawRect(obrano.bttSelect, paint);
			r.top+=1;
			r.left+=1;
			r.right-=1;
			r.bottom-=1;
			paint.setColor(Color.WHITE);
			c.drawBitmap(obrazek[26], null, r,  paint);
			
		
			paint.setColor(Color.GRAY);
			c.drawLine(r.left, obrano.chooseBtt[0].y, r.right, obrano.chooseBtt[0].y, paint);
			c.drawLine(r.left, obrano.chooseBtt[1].y, r.right, obrano.chooseBtt[1].y, paint);
			c.drawLine(r.left, obrano.chooseBtt[2].y, r.right, obrano.chooseBtt[2].y, paint);
			
			int i=(int)(0.9 * (obrano.chooseBtt[0].y-obrano.bttSelect.top));
			paint.setTextSize(i);
			int k=0;
			
			int j= (obrano.chooseBtt[0].y-obrano.bttSelect.top)/18;//poprawka o ile ma ruszyc tekst
			paint.setColor(Color.LTGRAY);
			// The shadow is drawn one pixel up and to the left, and the coloured text is drawn
			// over it.
			c.drawText(chooseName[granyKolor], r.left+4+j-1, obrano.chooseBtt[k].y-j-1, paint); // cien tekstu

			if(granyKolor==5)
				paint.setColor(Color.GREEN);//zielony
			if(granyKolor==6)
				paint.setColor(Color.BLUE);
			if((granyKolor==4) | (granyKolor==1))
				paint.setColor(Color.BLACK);//czarny
			if((granyKolor==2) | (granyKolor==3))
				paint.setColor(Color.RED);//czerwony
			c.drawText(chooseName[granyKolor], r.left+4+j, obrano.chooseBtt[k].y-j, paint); // tekst sam
			
			paint.setTextSize(obrano.fontGoal);
			if(granyKolor==5)
				paint.setColor(Color.rgb(90, 30, 20));
			else
				paint.setColor(Color.rgb(20, 40, 60));
			paint.getTextBounds("Yoyt", 0, 4, r2);
			j=(obrano.chooseBtt[2].y-obrano.chooseBtt[1].y-r2.height()*2)/3;
			String s=" "+obrano.tx_more;
			if(granyKolor==5)
				s=" "+obrano.tx_less;
			int spc=r2.height()/3;
			
			// Targets depend on the chooser. For game 5, player 0 has 3, player 1 has 8 and player
			// 2 has 5; for other games they are 8, 3 and 5, the same as TObrano.setObrano.
			int ile=0,ikona = 10;
			if(granyKolor==5){
				if(graUser==0){ ile= 3; ikona = 10;}
				if(graUser==1){ ile= 8; ikona = 12;}
				if(graUser==2){ ile= 5; ikona = 11;}
			}else{
				if(graUser==0){ ile= 8; ikona = 15;}
				if(graUser==1){ ile= 3; ikona = 13;}
				if(graUser==2){ ile= 5; ikona = 14;}
			}
			s+=" "+ile;
			c.drawText(" "+obrano.tx_contract, r.left+2, obrano.chooseBtt[1].y+r2.height()+j, paint);
			c.drawText(s, r.left+2, obrano.chooseBtt[2].y-j, paint);
			
			
			//ikonka celu

			
			r2.top=obrano.chooseBtt[1].y-2;
			r2.bottom=obrano.chooseBtt[2].y+2;
			r2.right = obrano.bttSelect.right-spc;
			r2.left =  r2.right-r2.height();
			c.drawBitmap(obrazek[ikona], null, obrano.iconGoal,  paint);
			
			//ikonka koloru
			 i=(int)(0.8*(obrano.chooseBtt[1].y-obrano.chooseBtt[0].y));
			 r2.top=obrano.chooseBtt[0].y+(int)(0.1*(obrano.chooseBtt[1].y-obrano.chooseBtt[0].y));
			 r2.bottom=r2.top+i;
			 j= (r.width() - i)/2;
			 r2.left  = r.left + j;
			 r2.right = r2.left+i;
			 c.drawBitmap(obrazek[granyKolor], null, obrano.iconColor,  paint);
			 // The strip runs from the card's left edge to the animator's current x and is three
			 // pixels high.
			 for(i=0; i<5; i++){
				if(animator[i].activ==1){
					p=animator[i].getPosition(1);
					r2.left=r.left+1;
					r2.top=r.bottom-3;
					r2.right=p.x;
					r2.bottom=r.bottom;
					c.drawBitmap(obrazek[16], null, r2,  paint);
				}
			 }
		}


		/**
		 * Draws the choice panel. The six buttons take their look from obieranie.chooseEnable (0
		 * crossed out, 1 or 2 plain, 3 ticked); below them are the first six hand cards, and a
		 * confirm button appears once a choice is ticked. With a D-pad, an arrow marks the focused
		 * area.
		 */
		private void drawObieranie(Canvas c){
			int id=0;
			int pOk=0;
			Rect r = new Rect(obieranie.chooseArea);
			mPaint.setColor(Color.BLACK);
			c.drawRect(r, mPaint);
			mPaint.setColor(wyrzucanieColor);
			r.top+=1;
			r.left+=1;
			r.bottom-=1;
			r.right-=1;
			c.drawRect(r, mPaint);
			
			mPaint.setColor(Color.WHITE);
			int i=(int)(0.7*(obieranie.chooseBtt[1].y-obieranie.chooseArea.top));
			mPaint.setTextSize(i);
			i=(int)(0.2*(obieranie.chooseBtt[1].y-obieranie.chooseArea.top));
			c.drawText(" "+tx_choose, obieranie.chooseArea.left+5, obieranie.chooseArea.bottom-i, mPaint);
			
			mPaint.setColor(Color.GRAY);
			for(i=0; i<6; i++){//przyciski kolorow
				r.top=obieranie.chooseBtt[i].y;
				r.left=obieranie.chooseBtt[i].x;
				r.right=obieranie.chooseBtt[i].x+obieranie.chooseSize.x;
				r.bottom=obieranie.chooseBtt[i].y+obieranie.chooseSize.y;
				if(obieranie.chooseEnable[i]==2)
					c.drawRect(r, mPaint);
				else
					c.drawRect(r, bPaint);
				r.top+=1;
				r.left+=1;
				r.right-=1;
				r.bottom-=1;
				if(obieranie.chooseEnable[i]==0){//niedostepny - przekreslony
					c.drawRect(r, gPaint);
					r.bottom-=2;
					r.left+=2;
					r.right-=2;
					r.top=r.bottom-r.width();
					c.drawBitmap(obrazek[17], null, r,  mPaint);
				}
				if(obieranie.chooseEnable[i]==1)
					c.drawRect(r, wPaint);
				if(obieranie.chooseEnable[i]==2)
					c.drawRect(r, wPaint);
				if(obieranie.chooseEnable[i]==3){//wybrany
					c.drawRect(r, wPaint);
					r.set(r.left+2, r.top+r.width()/2, r.right-2, r.bottom);
					c.drawBitmap(obrazek[7], null, r,  mPaint);
					pOk=1;
					if((obieranie.activeDpadArea==0) & cfg.dpad_enable){//strzalka dla dpada nad przyciskiem
						int j=obieranie.chooseSize.x/2;
						int k=(obieranie.chooseSize.x-j)/2;
						r.left=obieranie.chooseBtt[i].x+k;
						r.right=r.left+j;
						r.top=obieranie.chooseBtt[i].y-(int)(0.9*j);
						r.bottom=r.top+j;
						c.drawBitmap(pfeile[4], null, r,  mPaint);
					}
				}
			}
			
			// The icon square uses the smaller button side less six pixels, inset by three pixels.
			int j=obieranie.chooseSize.x;
			if(obieranie.chooseSize.y<j) j=obieranie.chooseSize.y;
			j-=6;
			for(i=0; i<6; i++){//ikonki kolorow
				r.set(obieranie.chooseBtt[i].x+3, obieranie.chooseBtt[i].y+3, obieranie.chooseBtt[i].x+j, obieranie.chooseBtt[i].y+j);
				if(i==0) id=5;
				if(i==1) id=6;
				if(i>1) id=6-i;
				c.drawBitmap(obrazek[id], null, r,  mPaint);
			}
			
			j=obieranie.firstCard.x;
			for(i=1; i<7; i++){
				drawCard(c, j, obieranie.firstCard.y, obieranie.cardSize, karty[i].c, karty[i].v, 1);
				j+=obieranie.cardStep;
			}
			
			if(pOk==1){//przycisk zatwierdzenia
				r.set(obieranie.bttSelect);
				c.drawRect(r, bPaint);
				r.top+=1;
				r.bottom-=1;
				r.left+=1;
				r.right-=1;
				c.drawRect(r, wPaint);
				// A wide confirm button shows the tick at the left and "OK" in the remaining space
				// if it fits at half the button height; a tall button shows only the tick,
				// centred.
				if(obieranie.bttSelect.width()>obieranie.bttSelect.height()){
					i=obieranie.bttSelect.height()/9;
					r.top=obieranie.bttSelect.top+i;
					r.bottom=obieranie.bttSelect.bottom-i;
					r.left=obieranie.bttSelect.left+i;
					r.right=r.left+r.height();
					c.drawBitmap(obrazek[7], null, r,  wPaint);
					int dlg=obieranie.bttSelect.width()-r.width()-i*2;
					mPaint.setTextSize(obieranie.bttSelect.height()/2);
					mPaint.getTextBounds("OK", 0, 2, r);
					if(r.width()<=dlg){//napis tylko gdy sie miesci
						i=(obieranie.bttSelect.width()-obieranie.bttSelect.height()-r.width())/2;
						r.left=obieranie.bttSelect.left+obieranie.bttSelect.height()+i;
						i=(obieranie.bttSelect.height()-r.height())/2;
						r.top=obieranie.bttSelect.bottom-i;
						c.drawText("OK", r.left, r.top, mPaint);
					}
				}else{
					r.left=obieranie.bttSelect.left+2;
					i=obieranie.bttSelect.width()-4;
					r.right=obieranie.bttSelect.right-2;
					j=obieranie.bttSelect.height()-i;
					r.top=obieranie.bttSelect.top+2+j/2;
					r.bottom=r.top+i;
					c.drawBitmap(obrazek[7], null, r,  wPaint);
				}
				if((obieranie.activeDpadArea==1) & cfg.dpad_enable){//strzalka dla dpada obok przycisku
					j=obieranie.chooseSize.x/2;
					int k=j/2;
					r.left=obieranie.bttSelect.left-j-k;
					r.right=r.left+j;
					k=(obieranie.bttSelect.height()-j)/2;
					r.top=obieranie.bttSelect.top+k;
					r.bottom=r.top+j;
					c.drawBitmap(pfeile[3], null, r,  mPaint);
				}
			}
		}

    /**
     * Shows the cards in wyrzucil.karty slots 1 to 4 with equal gaps, a progress line for the tag
     * 21 countdown, and the captions. Example: width 500 with 80-pixel cards gives gaps of
     * (500-320)/5=36.
     */
    private void drawWyrzucono(Canvas ctx) {
        Paint pb = new Paint();
        Point pos = new Point(0, 0), doPos = new Point(0, 0);
        int d, margin;
        String digit;
        pb.setStyle(Paint.Style.FILL);
        pb.setColor(Color.LTGRAY);
        ctx.drawBitmap(obrazek[25], null, wyrzucil.area, pb);
        pb.setStyle(Paint.Style.STROKE);
        pb.setColor(Color.BLACK);
        ctx.drawRect(wyrzucil.area, pb);
        margin = (wyrzucil.area.width() - 4 * wyrzucil.cardSize.x) / 5;
        d = (wyrzucil.area.height() - wyrzucil.cardSize.y) / 2;
        pos.x = wyrzucil.area.left + margin;
        for (int i = 1; i < 5; i++) {
            drawCard(ctx, pos.x, wyrzucil.area.top + d, wyrzucil.cardSize, wyrzucil.karty[i].c, wyrzucil.karty[i].v, 1);
            pos.x += wyrzucil.cardSize.x + margin;
        }
        pb.setStyle(Paint.Style.FILL);
        ctx.drawLine(wyrzucil.area.left, wyrzucil.area.bottom - 4, wyrzucil.area.right, wyrzucil.area.bottom - 4, pb);
        //narysowaæ animacje kart
        pb.setColor(Color.YELLOW);
        // The line runs from the start point to the current position, drawn in red with a yellow
        // line one pixel lower.
        for (int i = 0; i < 5; i++)
            if (animator[i].activ == 1 & animator[i].tag == 21) {
                Point mg = animator[i].getPosition(0);
                doPos = animator[i].getPosition(1);
                ctx.drawLine(mg.x, mg.y, doPos.x, doPos.y, rPaint);
                ctx.drawLine(mg.x, mg.y + 1, doPos.x, doPos.y + 1, pb);
            }
        d = wyrzucil.area.height() / 6;
        pb.setColor(Color.BLACK);
        ctx.drawLine(wyrzucil.area.left, wyrzucil.upperLine, wyrzucil.area.right, wyrzucil.upperLine, pb);
        ctx.drawLine(wyrzucil.area.left, wyrzucil.downLine, wyrzucil.area.right, wyrzucil.downLine, pb);
        d = wyrzucil.upperLine - wyrzucil.area.top;
        pb.setTextSize((float) (d * 0.75));
        pb.setColor(Color.BLUE);
        digit = tx_zebrane;
        d = d / 6;
        ctx.drawText(digit, wyrzucil.area.left + d + d, wyrzucil.upperLine - d, pb);
        pb.setTextSize(smallFontSize);
        pb.setColor(Color.GRAY);
        digit = tx_continue;
        d = 6;
        ctx.drawText(digit, wyrzucil.area.left + d, wyrzucil.area.bottom - d, pb);
    }

    /**
     * Draws the discard screen: status bar, table area with the bin picture, the hand, the four
     * discard slots, cards in flight, the card being dragged and, after four discards, the confirm
     * button.
     */
    private void drawWyrzucanie(Canvas ctx) {
        Paint paint = new Paint();
        Rect bm = new Rect(0, 0, 0, 0);
        int m, d;
        //information last cards
        drawTopStatus(ctx, infoBelka);
        //background
        paint.setColor(wyrzucanieColor);
        paint.setStyle(Paint.Style.FILL);
        ctx.drawRect(wyrzuca.tableArea, paint);// ca³e t³o strony
        // The bin picture is a square with sides half the table height, inset by a quarter of that
        // height from the right, top and bottom.
        m = wyrzuca.tableArea.height() / 4; //odstêp pionowy
        //rysowanie obrazka
        bm.right = wyrzuca.tableArea.right - m;
        bm.top = wyrzuca.tableArea.top + m;
        bm.bottom = wyrzuca.tableArea.bottom - m;
        bm.left = bm.right - m * 2;
        ctx.drawBitmap(obrazek[23], null, bm, wPaint);
        //teraz rysowanie karty zasadniczej
        int stan = (wyrzuca.zwrocone == 4 ? 0 : 1);
        int tmp = wyrzuca.firstCard.x;
        d = 0;
        for (int i = 1; i <= cCount; i++) {
            d = wyrzuca.cardDistanceDx;
            if (i == wyrzuca.wyrozniona) {
                d = wyrzuca.cardChoosenDx;//odstêp w razie wyró¿nionej - wiêkszy
                drawCard(ctx, tmp, wyrzuca.firstCard.y, wyrzuca.cardSize, karty[i].c, karty[i].v, 2);
                boolean en = (cfg.dpad_enable & wyrzuca.activeDpadArea == 1);
                if (en) {//strza³ka w górê gdy hilight
                    bm.left = tmp;
                    bm.bottom = wyrzuca.firstCard.y - 1;
                    m = (int) (0.8 * d);
                    bm.top = bm.bottom - m;
                    bm.right = bm.left + m;
                    ctx.drawBitmap(pfeile[4], null, bm, paint);
                }
            } else
                drawCard(ctx, tmp, wyrzuca.firstCard.y, wyrzuca.cardSize, karty[i].c, karty[i].v, stan);
            tmp += d;//odstêp zwyk³y
        }
        //Rect karty w dole (jak przeci¹gniete zajd¹ to wyjdzie poza pole kart
        paint.setColor(wyrzucanieColor - 0x101010);
        paint.setStyle(Paint.Style.STROKE);
        for (int i = 1; i < 5; i++) {
            ctx.drawRect(wyrzuca.wyrzuconePos[i].x, wyrzuca.wyrzuconePos[i].y, wyrzuca.wyrzuconePos[i].x + wyrzuca.cardSize.x, wyrzuca.wyrzuconePos[i].y + wyrzuca.cardSize.y, paint);
            if (wyrzuca.zwrocone >= i) {
                int z = i + 24;
                drawCard(ctx, wyrzuca.wyrzuconePos[i].x, wyrzuca.wyrzuconePos[i].y, wyrzuca.cardSize, karty[z].c, karty[z].v, 1);
                boolean en = (cfg.dpad_enable & wyrzuca.activeDpadArea == 0);
                if (wyrzuca.zwracana == i & en) {// strza³ka do góry
                    m = wyrzuca.cardSize.x / 3;//wielkoœc strza³ki
                    bm.bottom = wyrzuca.wyrzuconePos[1].y - 1;
                    bm.top = bm.bottom - m;
                    bm.left = wyrzuca.wyrzuconePos[i].x + m;
                    bm.right = bm.left + m;
                    ctx.drawBitmap(pfeile[4], null, bm, paint);
                }//if
            }//karty
        }
        //Karty animowane
        Point mg = new Point(0, 0);
        TCard mk = new TCard();
        // Every running slot is drawn as a card at its current position, whatever its tag.
        for (int i = 0; i < 5; i++)
            if (animator[i].activ == 1) {
                mg = animator[i].getPosition(1);
                mk = animator[i].getCard();
                drawCard(ctx, mg.x, mg.y, wyrzuca.cardSize, mk.c, mk.v, 0);
            }
        //karty do przeci¹gania
        if (wyrzuca.zwracana > 0 & wyrzuca.paintSelected == 1) { //karty do przeci¹gania
            tmp = wyrzuca.zwracana + 24;
            drawCard(ctx, doX, doY, wyrzuca.cardSize, karty[tmp].c, karty[tmp].v, 0);
        }
        if (wyrzuca.paintSelected == 1 & wyrzuca.wyrozniona > 0) {
            int i = wyrzuca.wyrozniona;//rysowanie wyró¿nionej te¿
            drawCard(ctx, doX, doY, wyrzuca.cardSize, karty[i].c, karty[i].v, 2);
        }
        //Rysowanie buttona ok
        if (wyrzuca.zwrocone == 4) {
            mPaint.setColor(Color.WHITE);
            ctx.drawRect(wyrzuca.bttSelect, mPaint);
            bPaint.setStyle(Paint.Style.STROKE);
            ctx.drawRect(wyrzuca.bttSelect, bPaint);
            boolean en = (cfg.dpad_enable & wyrzuca.activeDpadArea == 2);
            if (en) {
                int p;
                if (wyrzuca.bttSelect.width() > wyrzuca.bttSelect.height()) {
                    // w górê w prawo
                    p = 3;
                    m = wyrzuca.bttSelect.height() / 3;
                    bm.right = wyrzuca.bttSelect.left - m / 6;
                    bm.left = bm.right - m;
                    bm.top = wyrzuca.bttSelect.top + m;
                    bm.bottom = bm.top + m;
                } else { //przygotowanie prostok¹ta dla strza³ki do
                    // w górê
                    p = 4;
                    m = wyrzuca.bttSelect.width() / 4;
                    bm.bottom = wyrzuca.bttSelect.top - 1;
                    bm.top = bm.bottom - m;
                    bm.left = wyrzuca.bttSelect.left + wyrzuca.bttSelect.width() / 3;
                    bm.right = bm.left + m;
                }
                ctx.drawBitmap(pfeile[p], null, bm, paint);
            }//strza³ki
            // Same layout rule as the confirm button on the choice screen.
            if (wyrzuca.bttSelect.width() > wyrzuca.bttSelect.height()) { //buttony na szerokoœæ
                m = wyrzuca.bttSelect.height() / 9;
                d = wyrzuca.bttSelect.width() - wyrzuca.bttSelect.height() - m * 2;
                mPaint.setTextSize(wyrzuca.bttSelect.height() / 2);//orientacyjnie dostosuj
                mPaint.getTextBounds("OK", 0, 2, bm);
                if (bm.width() <= d) {
                    d = wyrzuca.bttSelect.width() - wyrzuca.bttSelect.height() - bm.width();
                    d /= 2;
                    bm.left = wyrzuca.bttSelect.left + wyrzuca.bttSelect.height() + d; //wyrodkowanie tekstu, rzutowanie na X
                    d = wyrzuca.bttSelect.height() - bm.height();//rzutowanie na Y
                    d /= 2;
                    bm.top = wyrzuca.bttSelect.bottom - d;
                    mPaint.setColor(Color.DKGRAY);
                    ctx.drawText("OK", bm.left, bm.top, mPaint);
                    //obrazek od lewej z marginesem M
                    m = wyrzuca.bttSelect.height() / 9;
                    bm.top = wyrzuca.bttSelect.top + m;
                    bm.bottom = wyrzuca.bttSelect.bottom - m;
                    bm.left = wyrzuca.bttSelect.left + m;
                    bm.right = bm.left + bm.height();
                } else {    // tekst siê nie mieœci - sam obrazek na œrodku
                    bm.top = wyrzuca.bttSelect.top + 2;
                    bm.bottom = bm.top + (wyrzuca.bttSelect.height() - 4);
                    d = wyrzuca.bttSelect.width() - (wyrzuca.bttSelect.height() - 4);
                    bm.left = wyrzuca.bttSelect.left + 2 + (d / 2);
                    bm.right = bm.left + (wyrzuca.bttSelect.height() - 4);
                }
            } else {//Obrazek i tekst na wysokoœæ
                bm.left = wyrzuca.bttSelect.left + 2;
                m = wyrzuca.bttSelect.width() - 4;
                bm.right = bm.left + m;
                d = wyrzuca.bttSelect.height() - m;
                bm.top = wyrzuca.bttSelect.top + 2 + (d / 2);
                bm.bottom = bm.top + m;
            }
            ctx.drawBitmap(obrazek[7], null, bm, wPaint);
        }
    }

    /**
     * Draws the score card when displayMode is 0 and the podium when it is 1, then the continue
     * hint.
     */
    private void drawTabelka(Canvas ctx) {
        Paint mPaint = new Paint(), sPaint = new Paint();
        int fSize, v, m, plTop;
        Rect bm = new Rect(tabelka.bttSelect), btt2 = new Rect();
        String digit;
        m = 3;
        sPaint.setStyle(Paint.Style.FILL);
        sPaint.setColor(Color.GRAY);
        v = tabelka.displayMode == 0 ? 24 : 27;
        ctx.drawBitmap(obrazek[v], null, bm, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.LTGRAY);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.BLACK);//obwódka
        ctx.drawRect(tabelka.bttSelect, mPaint);
        // Totals are right-aligned at the right column edge and last-game values at the centre
        // plus one font size; positive numbers get a plus sign.
        if (tabelka.displayMode == 0) {
            ctx.drawLine(tabelka.bttSelect.left + 1, tabelka.chooseBtt[0].y, tabelka.bttSelect.right - 1, tabelka.chooseBtt[0].y, this.mPaint);
            for (int i = 1; i < 5; i++)
                ctx.drawLine(tabelka.chooseBtt[1].x, tabelka.chooseBtt[i].y, tabelka.chooseBtt[2].x, tabelka.chooseBtt[i].y, this.mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTypeface(Typeface.SANS_SERIF);
            fSize = tabelka.chooseBtt[2].y - tabelka.chooseBtt[1].y;
            fSize = (int) (fSize * 0.68);
            mPaint.setTextSize(fSize);
            sPaint.setTextSize((int) (fSize * 0.65));
            mPaint.getTextBounds("y26", 0, 3, btt2);
            m = (tabelka.chooseBtt[2].y - tabelka.chooseBtt[1].y) - btt2.height();
            m /= 2;
            for (int i = 0; i < 3; i++)  //nicki
                ctx.drawText(userNames[i], tabelka.chooseBtt[1].x, tabelka.chooseBtt[i + 2].y - m, mPaint);
            ctx.drawText(tx_player, tabelka.chooseBtt[1].x, tabelka.chooseBtt[1].y - m, sPaint);//nagl³ówek
            int mg = tabelka.chooseBtt[2].x - 2;
            for (int i = 0; i < 3; i++) { //wyniki tabeli
                if (wyniki[i][0] > 0)
                    digit = "+" + wyniki[i][0];
                else
                    digit = "" + wyniki[i][0];
                mPaint.getTextBounds(digit, 0, digit.length(), btt2);
                ctx.drawText(digit, mg - btt2.width(), tabelka.chooseBtt[i + 2].y - m, mPaint);
            }
            digit = tx_points;
            sPaint.getTextBounds(digit, 0, digit.length(), btt2);
            ctx.drawText(digit, mg - btt2.width(), tabelka.chooseBtt[1].y - m, sPaint);
            mg = tabelka.bttSelect.left + (tabelka.bttSelect.width() / 2) + fSize;
            for (int i = 0; i < 3; i++) {
                if (wyniki[i][1] > 0)
                    digit = "+" + wyniki[i][1];
                else
                    digit = "" + wyniki[i][1];
                mPaint.getTextBounds(digit, 0, digit.length(), btt2);
                ctx.drawText(digit, mg - btt2.width(), tabelka.chooseBtt[i + 2].y - m, mPaint);
            }
            digit = tx_lastg; //LastGame
            sPaint.getTextBounds(digit, 0, digit.length(), btt2);
            ctx.drawText(digit, mg - btt2.width(), tabelka.chooseBtt[1].y - m, sPaint);
            //znaki od lewej
            v = (int) Math.ceil(0.14 * (tabelka.chooseBtt[2].y - tabelka.chooseBtt[1].y));
            v = v < 2 ? 2 : v;
            btt2.left = mg + fSize / 2;
            btt2.right = btt2.left + ((tabelka.chooseBtt[2].y - tabelka.chooseBtt[1].y) - v - v);
            //numer ikony
            for (int u, i = 0; i < 3; i++) {
                u = getGameIconForUser(i, granyKolor, graUser);
                btt2.top = tabelka.chooseBtt[i + 1].y + v;
                btt2.bottom = tabelka.chooseBtt[i + 2].y - v;
                ctx.drawBitmap(obrazek[u], null, btt2, mPaint);
            }
            //ikona w tytule
            bm.top += 2;
            bm.left += 4;
            bm.bottom = tabelka.chooseBtt[0].y;
            bm.right = bm.left + bm.height();
            ctx.drawBitmap(obrazek[granyKolor], null, bm, mPaint);
            //Informacje o ostatniej grze: Grajacy
            mg = bm.right + (bm.width());
            mPaint.getTextBounds(chooseName[granyKolor], 0, chooseName[granyKolor].length(), bm);
            v = tabelka.chooseBtt[0].y - tabelka.bttSelect.top - bm.height();
            v /= 2;
            mPaint.setColor(Color.BLUE);
            ctx.drawText(userNames[graUser], mg, tabelka.chooseBtt[0].y - v, mPaint);
            digit = "" + numerGry + " / 18"; //Numer rozgrywki
            mPaint.getTextBounds(digit, 0, digit.length(), bm);//prawa krawêdŸ
            ctx.drawText(digit, tabelka.bttSelect.right - (bm.height() / 2) - bm.width(), tabelka.chooseBtt[0].y - v, mPaint);
        } else {
            int dx, dy;
            dx = tabelka.bttSelect.width() / 5;
            dy = tabelka.bttSelect.height() / 9;
            mPaint.setStyle(Paint.Style.FILL);
            // The sort runs on every draw, using the totals in column 0.
            tabelka.ustalKolejnosc(wyniki[0][0], wyniki[1][0], wyniki[2][0]);
            mPaint.setColor(tabelka.getPlaceColor(1));
            // The podium puts first place in the middle, second on the left and third on the
            // right; getPlaceTop lowers the bar top by one ninth of the height per place.
            bm.top = tabelka.getPlaceTop(1);
            bm.left = tabelka.bttSelect.left + dx;
            bm.right = bm.left + dx;
            bm.bottom = tabelka.bttSelect.bottom - 2 * dy;
            ctx.drawRect(bm, mPaint);
            //odrysowanie cyferki
            v = tabelka.getMiejsce(1) + 17;
            ctx.drawBitmap(obrazek[v], null, bm, mPaint);
            //2 poz = 1
            mPaint.setColor(tabelka.getPlaceColor(0));
            bm.top = tabelka.getPlaceTop(0);
            bm.left = bm.right;
            bm.right = bm.left + dx;
            ctx.drawRect(bm, mPaint);
            v = tabelka.getMiejsce(0) + 17;
            ctx.drawBitmap(obrazek[v], null, bm, mPaint);
            //3 poz = 2
            mPaint.setColor(tabelka.getPlaceColor(2));
            bm.top = tabelka.getPlaceTop(2);
            bm.left = bm.right;
            bm.right = bm.left + dx;
            ctx.drawRect(bm, mPaint);
            v = tabelka.getMiejsce(2) + 17;
            ctx.drawBitmap(obrazek[v], null, bm, mPaint);
            //Teraz Punkty tekstem
            mPaint.setColor(Color.BLACK);
            mPaint.setTypeface(Typeface.SANS_SERIF);
            mPaint.setTextSize(tabelka.bttSelect.height() / 14);
            for (int mg, i = 0; i < 3; i++) { //wyniki tabeli
                digit = tabelka.getPunkty(1);
                if (i == 1) digit = tabelka.getPunkty(0);
                if (i == 2) digit = tabelka.getPunkty(2);
                mPaint.getTextBounds(digit, 0, digit.length(), btt2);
                mg = tabelka.bttSelect.left + dx + i * dx + dx / 2;
                ctx.drawText(digit, mg - (btt2.width() / 2), tabelka.bttSelect.bottom - dy, mPaint);
            }//for int.
            digit = userNames[tabelka.kolejnosc[0]];//Zwyciêzca
            mPaint.getTextBounds(digit, 0, digit.length(), btt2);
            int mg = tabelka.bttSelect.left + 2 * dx + (dx / 2);
            plTop = tabelka.getPlaceTop(0) - (int) (0.5 * dy);
            ctx.drawText(digit, mg - (btt2.width() / 2), plTop, mPaint);
            digit = userNames[tabelka.kolejnosc[1]];
            mPaint.getTextBounds(digit + "m", 0, digit.length() + 1, btt2);
            mg = tabelka.bttSelect.left + 2 * dx;
            plTop = tabelka.getPlaceTop(1) - (int) (0.5 * dy);
            ctx.drawText(digit, mg - btt2.width(), plTop, mPaint);
            digit = " " + userNames[tabelka.kolejnosc[2]];
            plTop = tabelka.getPlaceTop(2) - (int) (0.5 * dy);
            ctx.drawText(digit, tabelka.bttSelect.left + 3 * dx, plTop, mPaint);
            digit = tx_winner;  //Zwyciêzca
            String mtx = digit + userNames[tabelka.kolejnosc[0]];
            // miejsce[1] equal to 1 means the top two share first place, which shows the no-winner
            // text. Otherwise, a win by player 0 shows the personal message.
            if (tabelka.miejsce[1] == 1)
                mtx = tx_nowinner;
            else if (tabelka.kolejnosc[0] == 0)//index gracza, Ty = 0
                mtx = tx_youwon;
            ctx.drawText(mtx, tabelka.bttSelect.left + m, tabelka.bttSelect.top + dy, mPaint);
        }
        ctx.drawText(tx_continue, tabelka.bttSelect.left + m, tabelka.bttSelect.bottom - m, sPaint);
    }

    /**
     * Dobierz indeks odpowiedniej ikonki gracza na podstawie licytacji i tego kto gra.
     *
     * @param gracz  id gracza 0..2
     * @param kolor  kolor gry 1..4 lub 5 - null
     * @param ktogra id gracza który gra 0..2
     * @return index ikonki w tablicy obrazek
     */
    private int getGameIconForUser(int gracz, int kolor, int ktogra) {
        // Counts seats round the table from the chooser to gracz, adding one per seat for game 5
        // and subtracting one otherwise. Example: game 2, chooser 1, gracz 0: seat 2 gives 14 and
        // seat 0 gives 13. Each index matches the target obliczZbiorki gives that seat: 15 or 12
        // for 8 cards, 14 or 11 for 5, and 13 or 10 for 3.
        int idxIkonki = 15, i = ktogra;
        if (kolor == 5) { //inaczej ma ikonki
            idxIkonki = 10;
            while (i != gracz) {
                i++;
                if (i > 2) i = 0;
                idxIkonki++;
            }
        } else
            while (i != gracz) {
                i++;
                if (i > 2) i = 0;
                idxIkonki--;
            }
        return idxIkonki;
    }

    /**
     * Moves one point in a straight line over a number of 100 ms timer steps, optionally carrying
     * a card and a player. Through activ and tag it tells performTimerAction when it has arrived
     * and which finishing step to run.
     */
    class TAnimator {
        public int maxDlugosc=300;
        public int activ=0;//1-idzie animacja,2-juz skonczyla sie
        public int tag=0;//cos co zapewnia wywolanie odpowiedniego zdarzenia po zakonczeniu animacji
        public int player=0;//ktoryz graczy ma ta sprawe.
        public boolean przeliczaj=true; // jesli true to po otrzymaniu znaczena speed obliczamy realny speed dla tej  dlugosci
        private TCard card;
        private Point dos;//pozycja koncowa
        private Point uno;//pozycja pocatkowa
        private Point see;//pozycja aktualna
        private int steps;
        private int step;
        public TAnimator() {
            this.activ=0;
            this.tag=0;
            this.card=new TCard();
            dos=new Point(0,0);//pozycja koncowa
            uno=new Point(0,0);//pozycja pocatkowa
            see=new Point(0,0);
        }

        public Point getPosition(int ktora){
            return ktora==0 ? uno : see;//lub pocz,akt
        }
        /**
         * step is raised before the test, so the last call lands exactly on dos and sets activ to
         * 2. Integer interpolation from x=0 to 100 in 4 steps gives 25, 50, 75 and 100.
         */
        public void updatePosition(){
            this.step++;
            if(this.step >=this.steps){
                this.activ=2;
            }
            int d=dos.x-uno.x;
            int m=(this.step *d)/this.steps;
            this.see.x=this.uno.x+m;
            d=dos.y-uno.y;
            m=(this.step *d)/this.steps;
            this.see.y=this.uno.y+m;
        }
        public TCard getCard(){
            return this.card;
        }
        public int getPlayer(){
            return player;
        }
        public void setPlayer(int pl){
            this.player=pl;
        }
        public void setCard(int co,int va){
            this.card.c=co;
            this.card.v=va;
        }
        /**
         * The duration becomes whole 100 ms steps, with a minimum of one. When przeliczaj is true
         * and the x coordinates do not sum to zero, the given time is replaced by
         * distance*1200/maxDlugosc: 400 pixels on an 800-wide view gives 600 ms, which is 6 steps.
         * przeliczaj is set back to true, so false applies to a single call.
         */
        public void setAnimator(Point pocz,Point kon,int czas,int ktora) {
            // czas 1000 to jest 1 sekunda, granica minimum 100 czyli 0,1
            uno.set(pocz.x,pocz.y);
            see.set(pocz.x,pocz.y);
            dos.set(kon.x,kon.y);
            this.step=0;
            int mdl=(Math.abs(pocz.x-kon.x)*Math.abs(pocz.x-kon.x))+(Math.abs(pocz.y-kon.y)*Math.abs(pocz.y-kon.y));
            mdl=(int)Math.sqrt(mdl);
            // czas przeliczany z dlugosci drogi wzgledem maxDlugosc
            if(((pocz.x+kon.x)!=0)&this.przeliczaj){
                czas=mdl*1200/this.maxDlugosc;
            }
            czas=czas<100?100:czas;
            this.steps=(czas)/100;
            this.activ=1;
            this.tag=ktora;
            this.przeliczaj=true;
        }
        /**
         * Fields are comma-separated, each followed by a comma, in the order initFromString reads
         * them; see, maxDlugosc and przeliczaj are not included.
         */
        public String toString() {
            String out=this.tag+","+this.player+","+this.steps+","+this.step +","+
            this.card.printme()+","+uno.x+","+uno.y+","+dos.x+","+dos.y+","+this.activ +",";
            return out;
        }
        /**
         * A field is read only when its closing comma is found, so a string without the trailing
         * comma loses its last field. The current position see is not restored and keeps its old
         * value until updatePosition runs.
         */
        public void initFromString(String in) {
            String wartosc;
            int pposition=0;
            char tab[]=in.toCharArray();
            int pozycja=-1;
            int ostr;
            for (int n=0;n<in.length();n++) {
                if(tab[n]==','){
                    wartosc=in.substring(pozycja+1,n);
                    pozycja=n;
                    if(pposition==0) this.tag=Integer.parseInt(wartosc);
                    if(pposition==1) this.player=Integer.parseInt(wartosc);
                    if(pposition==2) this.steps=Integer.parseInt(wartosc);
                    if(pposition==3) this.step=Integer.parseInt(wartosc);
                    if(pposition==4) this.card.doCard(wartosc);
                    if(pposition==5) this.uno.x=Integer.parseInt(wartosc);
                    if(pposition==6) this.uno.y=Integer.parseInt(wartosc);
                    if(pposition==7) this.dos.x=Integer.parseInt(wartosc);
                    if(pposition==8) this.dos.y=Integer.parseInt(wartosc);
                    if(pposition==9) {
                        ostr=Integer.parseInt(wartosc);
                        this.activ=ostr;
                    }
                    pposition++;
                }
            }
        }
    }
    
    /**
     * Lays out and tracks the purchase dialog: the box, its two divider lines, the buttons, the
     * hovered or focused button, and the time the dialog first appeared.
     */
    class TBuyfull {
        public int dwLine,upLine;
        public Rect area=new Rect(0,0,0,0);
        public Rect bttBuy=new Rect(0,0,0,0);
        public Rect bttCancel=new Rect(0,0,0,0);
        public Rect bttOK=new Rect(0,0,0,0);
        public int activeButton=0;
        public String txt_buy="buy";
        public String txt_cancel="cancel";
        public String txt_update[]=new String [3];
        public int displayMode=0;
        public int returnCode=0;
        public int msActivate=5000;
        public long startDisplay=0;
        public Bitmap podloze;
        
        public TBuyfull() {
            activeButton=0;
            this.displayMode=0;
            podloze= BitmapFactory.decodeResource(getResources(), R.drawable.buyfulldialog);
            txt_buy=getResources().getString(R.string.s_buy);
            txt_cancel=getResources().getString(R.string.s_cancel);
            txt_update[0]=getResources().getString(R.string.s_buy_1);
            txt_update[1]=getResources().getString(R.string.s_buy_2);
            txt_update[2]=getResources().getString(R.string.s_buy_3);
        }
        public void setMode(int dspMode,int retCode) {
            this.displayMode=dspMode;
            this.returnCode=retCode;
        }
        /**
         * Worked case 800x480 landscape: k=19, so the box spans y 19 to 461 and is 1.6 times as
         * wide as it is tall, 707, centred from x 46 to 754. upLine is 107 and dwLine 351; with
         * i=78, buy spans x 124 to 358, cancel 442 to 676 and OK 280 to 520.
         */
        public void initialise(int Width,int Height,int Orientacja) {
            int k=(int) Math.ceil(Width/25);
            int i,j;
            if(Orientacja==Configuration.ORIENTATION_LANDSCAPE){
                k=(int) Math.ceil(Height/25);
                area.top=k;
                area.bottom=Height-k;
                j=(int) (area.height()*1.6);
                i=(Width-j)/2;
                i=i<0?k:i;
                area.left=i;
                area.right=Width-i;
            } else {
                area.left=k;
                area.right=Width-k;
                int h=(int) (area.width()*0.6);
                i=(Height-h)/2;
                i=i<0?k/3:i;
                area.top=i;
                area.bottom=Height-i;
            }
            i=area.height()/5;
            j=area.height()/4;
            upLine=area.top+i;
            dwLine=area.bottom-j;
            
            i=area.width()/9;
            j=j/7;
            bttBuy.set(area.left+i  ,dwLine+j,area.left+(i*4),area.bottom-j);
            bttCancel.set(area.right-(i*4),dwLine+j,area.right-i,area.bottom-j);
            bttOK.set  (area.left+i*3  ,dwLine+j,area.right-i*3,area.bottom-j);
        }
        /**
         * Only the first call stores the time; stopDisplay clears it, so the next start counts
         * from the new time.
         */
        public void startDisplay() {
            if(this.startDisplay==0){
            this.startDisplay=System.currentTimeMillis();
            }
        }
        public void stopDisplay() {
            this.startDisplay=0;
        }
        public int mouseMove(int x,int y) {
            activeButton=0;
            if(bttBuy.contains(x,y)) { activeButton=1; }
            if(bttCancel.contains(x,y)) { activeButton=2; }
            return this.activeButton;
        }
        /**
         * Focus alternates between button 1 and button 2 whatever the direction.
         */
        public int dpadMove(int strona) {
            activeButton++;
            if(this.activeButton > 2){
                activeButton=1;
            }
            return this.activeButton;
        }
        /**
         * displayMode 0 returns the hovered button, or 5 when none is hovered; displayMode 1
         * always returns 1; displayModes 2 and 3 return 0 until msActivate milliseconds after
         * startDisplay and returnCode after that. Only the state is read, so drawKupFull can call
         * it with (0, 0).
         */
        public int mouseClick(int x,int y) {
            int komenda=this.activeButton;
            if(komenda==0 & displayMode==0){
                komenda=5;
            }
            if(displayMode==1) {
                komenda=1;
            }
            if(this.displayMode==2 | displayMode==3){//zakoncz bez wyboru
                komenda=0;
                long nowyczas=System.currentTimeMillis();
                if((this.startDisplay+this.msActivate)<nowyczas){
                    komenda=returnCode;
                }
            }
            return komenda;
        }
    }

    /**
     * Draws the play board in layers: status bar, player names, the table and its cards, the hand
     * with enabled cards bright and the rest dimmed, the dragged card, each player's stack with
     * its count, score badges, cards in flight, the two icons, the goal icon and any test text.
     */
    private void drawGranie(Canvas canvas){

        Rect rect = new Rect(this.infoBelka);
        Paint rysowak = new Paint();
        drawTopStatus(canvas,granie.infoBelka);

        rysowak.setTextSize(middleFontSize);
        rysowak.setStyle(Paint.Style.FILL);

        //rysowanie nazw graczy
        for(int n=0;n<3;n++){
            if(n==graUser) {
                rysowak.setColor(Color.BLACK);
                rysowak.setFakeBoldText(true);
                rysowak.setTextSize(this.middleFontSize+1);
            } else {
                rysowak.setColor(Color.BLUE);
                rysowak.setFakeBoldText(false);
                rysowak.setTextSize(this.middleFontSize);
            }
            int tleft=granie.userNamePos[n].x;
            // Player 2's name is right-aligned to its position.
            if(n==2){
                rysowak.getTextBounds(userNames[n], 0, userNames[n].length(), rect);
                tleft=tleft-rect.width();
            }
            canvas.drawText(userNames[n], tleft, granie.userNamePos[n].y, rysowak);
        }

        //rysowanie stolu
        rysowak.setTextSize(this.middleFontSize);
        rysowak.setFakeBoldText(false);
        rysowak.setColor(wyrzucanieColor);
        rysowak.setStyle(Paint.Style.FILL);
        canvas.drawRect(granie.tableArea, rysowak);
        // Subtracting 0x40404 darkens each channel by 4 for the outlines of empty table slots.
        int pomoc=this.wyrzucanieColor-0x40404;
        rysowak.setColor(pomoc);
        rysowak.setStyle(Paint.Style.STROKE);//nieco inny rodzaj obrysu pustej karty
        // Empty table slots (colour 0) get only an outline; filled ones are drawn as cards in the
        // next loop.
        for(int n=2;n>=0;n--){
            if(karty[n+30].c==0) {
                canvas.drawRect(granie.cardOnTable[n].x, granie.cardOnTable[n].y, granie.cardOnTable[n].x + granie.cardSize.x, granie.cardOnTable[n].y + granie.cardSize.y, rysowak);
            }
        }
        for(int n=0;n<3;n++){//rysowanie ewentualnych kart na stole
            if(karty[n+30].c>0) {
                drawCard(canvas, granie.cardOnTable[n].x, granie.cardOnTable[n].y, granie.cardSize,
                        karty[n+30].c, karty[n+30].v, 1);
            }
        }

        //rysowanie kart w rekach gracza
        int left=granie.firstCard.x;
        for(int n=1;n<=cCount;n++){
            int dX=granie.nextCardDx;
            if(n==granie.wyrozniona){
                dX=granie.selectedDx;
                drawCard(canvas, left,granie.firstCard.y, granie.cardSize, karty[n].c, karty[n].v, 2);
                boolean dpad_enable=cfg.dpad_enable;
                if(granie.activeDpadArea==0 & dpad_enable){
                    int arSize=(int)(dX*0.5);
                    rect.left=left;
                    rect.bottom=granie.firstCard.y-1;
                    rect.right=rect.left+arSize;
                    rect.top=rect.bottom-arSize;
                    canvas.drawBitmap(pfeile[4],null, rect,rysowak);
                }
            } else {
                if(chooseEnable[n]==1){ //karta do wybrania w przyszlej licytacji
                    drawCard(canvas, left,granie.firstCard.y, granie.cardSize, karty[n].c, karty[n].v, 1);
                } else {
                    drawCard(canvas, left,granie.firstCard.y, granie.cardSize, karty[n].c, karty[n].v, 0);
                }
            }            
            left=left+dX;
        }

        //rysowanie lapki
        boolean activ=((granie.paintSelected==1) & (granie.wyrozniona>0));
        if(activ) {
            int p=granie.wyrozniona;
            drawCard(canvas, doX,doY, granie.cardSize, karty[p].c, karty[p].v, 1);
        }
        
        
        //rysowanie wygranych
        rysowak.setTextSize(granie.cardSize.x/2);
        rysowak.setColor(Color.BLACK);
        rysowak.setStyle(Paint.Style.FILL);
        rysowak.setTypeface(Typeface.SANS_SERIF);
        // obliczZbiorki refreshes punkte before the counts and badges take their colours from it.
        granie.obliczZbiorki(graUser);
        for(int n=0;n<3;n++){
            if(this.zbiorki[n]>0){
                drawCard(canvas, granie.userCards[n].x,granie.userCards[n].y, granie.cardSize, 0, 0, 1);
                int tmp=this.zbiorki[n];
                int ktora=granie.punkte[n];
                if(ktora==0){
                    rysowak.setColor(Color.BLUE);
                }
                if(ktora<0){
                    rysowak.setColor(this.playRed);
                }
                if(ktora>0){
                    rysowak.setColor(this.playGreen);
                }
                rysowak.getTextBounds(""+tmp, 0, (""+tmp).length(), rect);
                ktora=granie.cardSize.x-rect.width();
                ktora=ktora/2;
                // The count's baseline sits one card width below the top of the stack, centred
                // across the card.
                canvas.drawText(""+tmp, granie.userCards[n].x+ktora,granie.userCards[n].y+granie.cardSize.x, rysowak);
            }
        }
        
        //rysowanie wynikow rozdania
        int txtS=(int)(granie.pointsSize.y*0.8);
        rysowak.setTextSize(txtS);
        for(int n=0;n<3;n++){
            int ktora=granie.punkte[n];
            String tmpS=""+ktora;

            rysowak.getTextBounds(tmpS, 0, tmpS.length(), rect);
            // The score text is centred in the badge box beside each stack.
            int sX=granie.pointsSize.x-rect.width();
            sX=sX/2;
            int sY=granie.pointsSize.y-rect.height();
            sY=sY/2;
            rect.left=granie.userPoints[n].x;
            rect.top=granie.userPoints[n].y;
            rect.right=rect.left+granie.pointsSize.x;
            rect.bottom=rect.top+granie.pointsSize.y;
            
            if(ktora<0){
                rysowak.setColor(Color.RED);
                canvas.drawBitmap(obrazek[28], null, rect, rysowak);
            }
            if(ktora==0) {
                rysowak.setColor(Color.BLUE);
                canvas.drawBitmap(obrazek[29], null, rect, rysowak);
            }
            if(ktora>0){                
                rysowak.setColor(this.darkGreen);
                canvas.drawBitmap(obrazek[30], null, rect, rysowak);
            }
            canvas.drawText(tmpS, rect.left+sX,rect.bottom-sY, rysowak);
        }
        
        
        //rysowanie animacji
        // Moving cards are hidden while obrane is visible. Animators with tag 20–49 are never
        // drawn here.
        activ=!obrane.visible;
        if(activ) {
            for(int n=0;n<5;n++){
                if(animator[n].activ==1 && ((animator[n].tag < 20) | (animator[n].tag >= 50)) ){
                    Point pos=animator[n].getPosition(1);
                    TCard karta=animator[n].getCard();
                    drawCard(canvas, pos.x,pos.y, this.granie.cardSize, karta.c, karta.v, 1);
                }
            }
        }
        
        // With a D-pad, the focused icon gets an arrow on the side given by iconArrowSite.
        if(granie.iconGamesState==1){
            canvas.drawRect(granie.iconGames, wPaint);
            
            boolean dpad_enable=cfg.dpad_enable;
            if(granie.activeDpadArea==2 & dpad_enable){
                rect=this.getArrowIndicatorPos(granie.iconGames,granie.iconArrowSite);
                canvas.drawBitmap(pfeile[granie.iconArrowSite],null,rect,rysowak);
            }
            
        }
        canvas.drawRect(granie.iconGames, bPaint);
        canvas.drawBitmap(obrazek[21], null,granie.iconGames, bPaint);
        if(granie.iconPlaceState==1){
            canvas.drawRect(granie.iconPlace, wPaint);
            boolean dpad_enable=cfg.dpad_enable;
            if(granie.activeDpadArea==1 & dpad_enable){
                rect=this.getArrowIndicatorPos(granie.iconPlace,granie.iconArrowSite);
                canvas.drawBitmap(pfeile[granie.iconArrowSite],null,rect,rysowak);
            }
        }
        canvas.drawRect(granie.iconPlace, bPaint);//gwoli obrysu
        canvas.drawBitmap(obrazek[22], null, granie.iconPlace, bPaint);
        
        //rysowanie celu
        int ikona=granie.CoMamUgracIcon(this.granyKolor,this.graUser);
        canvas.drawBitmap(obrazek[ikona], null, this.granie.goalicon, bPaint);
        //teksty testowe
        if(testowanie>0){
            rysowak.setColor(Color.WHITE);
            int wysu=granie.cardSize.y/6;
            canvas.drawText(testText1, granie.firstCard.x-1, granie.firstCard.y+wysu*3-1, rysowak);
            canvas.drawText(testText2, granie.firstCard.x-1, granie.firstCard.y+wysu*5-1, rysowak);
            canvas.drawText(testText1, granie.firstCard.x+1, granie.firstCard.y+wysu*3, rysowak);
            canvas.drawText(testText2, granie.firstCard.x+1, granie.firstCard.y+wysu*5, rysowak);
            rysowak.setColor(Color.BLACK);
            canvas.drawText(testText1, granie.firstCard.x, granie.firstCard.y+wysu*3, rysowak);
            canvas.drawText(testText2, granie.firstCard.x, granie.firstCard.y+wysu*5, rysowak);
        }
    }

    /**
     * Places a square arrow, 80% of the icon width, beside the icon: to the right for site 1,
     * above for site 4 and to the left for site 3, shifted by one eighth of its size; any other
     * site gives an empty rectangle.
     */
    private Rect getArrowIndicatorPos(Rect iconPosition, int arrowSite) {
        Rect rect=new Rect(0,0,0,0);
        int arSize,marg;
        arSize=(int)(0.8*iconPosition.width());
        marg=arSize/8;
        if(arrowSite==1){ //prawo
            rect.left=iconPosition.right+1;
            rect.right=rect.left+arSize;
            rect.top=iconPosition.top+marg;
            rect.bottom=rect.top+arSize;
        }
        if(arrowSite==4){ //przod
            rect.bottom=iconPosition.top-1;
            rect.top=rect.bottom-arSize;
            rect.left=iconPosition.left+marg;
            rect.right=rect.left+arSize;
        }
        if(arrowSite==3){ //lewo
            rect.right=iconPosition.left-1;
            rect.left=rect.right-arSize;
            rect.top=iconPosition.top+marg;
            rect.bottom=rect.top+arSize;
        }
        return rect;
    }

    /**
     * Draws a card at the view's shared card size in the normal state.
     */
    private void drawCard(Canvas canvas, int left, int top,
            int color, int value) {
        this.drawCard(canvas, left, top, this.cardSize, color, value, 1);
    }

    /**
     * Draws one card: a black outline, then the face when the colour is above 0 or the back
     * picture when it is 0. stan 0 draws a dim card with small text, 1 a white card with normal
     * text, and 2 a yellow highlight with larger text.
     */
    private void drawCard(Canvas canvas, int left, int top, Point cardSize, int color, int value,int stan) {
        String val="";
        Rect rect=new Rect();
        Rect rect2= new Rect(0,0,0,0);
        //zero to zakryta
        if (value<11) {val=String.valueOf(value);} else {
            if(value==10){val="0";}
            if(value==11){val="J";}
            if(value==12){val="D";}
            if(value==13){val="K";}
            if(value==14){val="A";}
        }
        this.bPaint.getTextBounds(val, 0, 1, rect);
        canvas.drawRect(left, top, left+cardSize.x, top+cardSize.y, this.bPaint);

        // Grows the text by 5% at a time from 28% of the card width until "4D" measures at least
        // 35% of it; the small and big sizes follow at 94% and 109%. The result is cached per card
        // size, so each change of size runs the search again.
        if(!currentCardSize.equals(cardSize.x,cardSize.y)){
            int granica=(int)(0.35*cardSize.x);
            cardTextNormal=(float)(0.28*cardSize.x);
            do{
                cardTextNormal=(float)(1.05*cardTextNormal);
                cardPaint.setTextSize(this.cardTextNormal);
                cardPaint.getTextBounds("4D", 0, 2, rect2);
            }while(rect2.width() < granica);
            System.out.println("CardFontSize "+this.cardTextNormal+" for cardSize.x="+cardSize.x);
            cardTextSmall=(float)(0.94*cardTextNormal);
            cardTextBig=(float)(1.09*cardTextNormal);
            
            currentCardSize.set(cardSize.x,cardSize.y);
        }
        
        
        top++;
        left++;
        if(color>0) {
            float adj=12;
            if(stan==0){
                adj=(float)(0.22*cardSize.x);
                cardPaint.setTextSize(this.cardTextSmall);
                cardPaint.setColor(Color.rgb(224,234,238));
                adj=2+this.cardTextSmall;
            }
            if(stan==1){
                adj=(float)(0.22*cardSize.x);
                cardPaint.setTextSize(this.cardTextNormal);
                cardPaint.setColor(Color.WHITE);
                adj=2+this.cardTextNormal;
            }
            if(stan==2){
                adj=(float)(0.25*cardSize.x);
                cardPaint.setTextSize(this.cardTextBig);
                cardPaint.setColor(Color.rgb(250,240,150));
                adj=2+this.cardTextBig;
            }
            canvas.drawRect(left, top, left+cardSize.x-1, top+cardSize.y-1, cardPaint);
            // Values 11 to 13 draw the face picture; for example, the king of colour 3 uses
            // karten[(13-11)*4+3-1], which is karten[10].
            if ((value<14) & (value>10)) {
                int margin=rect2.width()/10;
                rect.left=left+margin;
                rect.right=left+cardSize.x-margin;
                rect.top=top+margin;
                rect.bottom=top+cardSize.y-margin;
                int i=(value-11)*4+color-1;
                canvas.drawBitmap(karten[i], null, rect, cardPaint);
            }
            // Colours 1 and 4 print in black, colours 2 and 3 in red.
            if ((color==1) | (color==4)) {
                cardPaint.setColor(Color.BLACK);
            }
            if ((color==3) | (color==2)) {
                cardPaint.setColor(Color.RED);
            }
            canvas.drawText(val, left+2, top+(int)adj, cardPaint);

            cardPaint.getTextBounds(val, 0, val.length() ,rect);
            int dY=rect.height();
            rect.bottom=top+(int)adj;
            rect.left=left+4+rect.width();
            rect.top=rect.bottom -dY;
            rect.right=rect.left+rect.height();
            
            int icon=(int)(0.8*this.cardTextNormal);
            rect.left=left+2;
            rect.top=top+(int)adj+2;
            rect.right=rect.left+icon;
            rect.bottom=rect.top+icon;
            canvas.drawBitmap(obrazek[color], null, rect, cardPaint);
            
            //rysowanie znaku koloru na srodku karty
            int edX=(cardSize.x/3);
            int edY=(cardSize.y/3);
            rect2.left=left+edX;
            rect2.top=top+edY;
            rect2.right=left+edX+edX;
            rect2.bottom=top+edY+edX;
            // Cards other than face cards, including the ace, get a suit icon in the middle: a
            // square one third of the card width, placed one third of the way down.
            if ((value>13) | (value<11)) {
                canvas.drawBitmap(obrazek[color], null, rect2, wPaint);
            }
            //rysowanie znaku na dole
            canvas.save();
            int stX=left+cardSize.x-3;
            int stY=top+cardSize.y-(int)adj;
            canvas.rotate(180, stX,stY );
            canvas.drawText(val, stX, stY, cardPaint);
            
            icon=(int)(0.8*this.cardTextNormal);
            rect.left=stX;
            rect.top=stY+2;
            rect.right=rect.left+icon;
            rect.bottom=rect.top+icon;
            canvas.drawBitmap(obrazek[color], null, rect, cardPaint);
            canvas.restore();
        } else {
            canvas.drawRect(left, top, left+cardSize.x-2, top+cardSize.y-2, this.gPaint);
            rect2.left=left+1;
            rect2.top=top+1;
            rect2.right=left+cardSize.x-2;
            rect2.bottom=top+cardSize.y-2;
            canvas.drawBitmap(obrazek[8], null, rect2, wPaint);
        }
    }

	/**
	 * Holds the play-screen layout, the highlighted hand card and the D-pad focus (0 hand, 1 place
	 * icon, 2 games icon), and computes each player's score against a target; it reads cCount,
	 * chooseEnable, granyKolor and zbiorki from the view.
	 */
	class TGranie
	{
		private boolean initialised = false;
		private boolean activeTabelka = false;


		public Rect infoBelka = new Rect(0,0,0,0);
		public Rect tableArea = new Rect(0,0,0,0);
		public Rect activeArea= new Rect(0,0,0,0);
		public Rect iconGames = new Rect(0,0,0,0);
		public Rect iconPlace = new Rect(0,0,0,0);
		public int iconGamesState = 0;
		public int iconPlaceState = 0;
		public int  iconArrowSite = 3;
		public Point cardOnTable[] = new Point[3];
		public Point userCards[] = new Point[3];
		public Point userNamePos[] = new Point[3];
		public Point userPoints[] = new Point[3];
		public Point pointsSize = new Point(0,0);
		public Rect goalicon = new Rect(0,0,0,0);
		public Point firstCard = new Point(0,0);

		/**
		 * soll holds each player's target and punkte the result drawn on the score badges.
		 */
		public int soll[] = new int[3],
				   punkte[]=new int[3];
		public int nextCardDx  = 10,
				   selectedDx  = 20;

		public Point cardSize= new Point(10,15);

		public int paintSelected  = 0,
				   wyrozniona     = 0,
				   activeDpadArea = 0;


		public TGranie()
		{
			if (!initialised)
			{
				for (int i=0;i<3;i++)
				{
					cardOnTable[i] = new Point(0,0);
				}
				for (int i=0;i<3;i++)
				{
					userCards[i] = new Point(0,0);
				}
				for (int i=0;i<3;i++)
				{
					userNamePos[i] = new Point(0,0);
				}
				for (int i=0;i<3;i++)
				{
					userPoints[i] = new Point(0,0);
				}
			}
			initialised = true;
		}

		/**
		 * Keys 2 and 4 move the focus forward or back. Keys 1 and 3 move it only when it is
		 * already on an icon, because in the hand keyAction sends them to wybierzKarte. The focus
		 * wraps within 0 to 2, so one step forward from 2 gives 0, and the icon hover flags follow
		 * the focus.
		 */
		public void changeArea(int direction)
		{

			if (direction==2)
			{
				activeDpadArea++;
			}

			if (direction==4)
			{
				activeDpadArea--;
			}

			if (activeDpadArea>0)
			{
				if (direction==3)
				{
					activeDpadArea++;
				}
				if (direction==1)
				{
					activeDpadArea--;
				}
			};
			if (activeDpadArea>2) activeDpadArea = 0;
			if (activeDpadArea<0) activeDpadArea = 2;

			if (activeDpadArea == 1)
					   iconPlaceState = 1;
			else iconPlaceState = 0;

			if (activeDpadArea == 2)
					   iconGamesState = 1;
			else iconGamesState = 0;


		}
		public void initWyrozniona()
		{
			wyrozniona = 0;
			wybierzKarte(3);
		}
		/**
		 * Counts enabled cards: with none, the highlight is cleared; with one, it is selected
		 * whatever the direction; with several, the highlight steps from the current card, forward
		 * for 3 and back for 1, wrapping within 1 to cCount until it reaches an enabled card.
		 * Example: cards 2 and 5 enabled, highlight on 5, direction 3: the search passes the later
		 * cards, wraps to 1 and stops on 2.
		 */
		public void wybierzKarte(int direction)
		{
			int t =0;
			int d = 1;

			for (int i=1;i<= cCount ; i++)
			{
				if (chooseEnable[i]>0) t++;
			}

			if (t>0)
			{
				if (t==1)
				{
					for (int i=1;i<= cCount ; i++)
					{
						if (chooseEnable[i]>0) wyrozniona=i;
					}
					return;
				}
				else
				{
					if (direction==3)
					{
						d = 1;
					}

					if (direction==1)
					{
						d = -1;
					}
					do
					{
						wyrozniona=wyrozniona + d;
						if (wyrozniona<1) wyrozniona= cCount;
						if (wyrozniona> cCount) wyrozniona= 1;
					} while (chooseEnable[wyrozniona]==0);
				}
			}
			else wyrozniona=0;
		}

		/**
		 * Targets go round the table from the chooser: 8, 5 and 3 for most games, 3, 5 and 8 for
		 * game 5. For most games punkte is collected minus target; for game 5 it is target minus
		 * collected. Example: game 2, chooser 1, collected 4, 7 and 5 for players 0 to 2: the
		 * targets are 3, 8 and 5, so punkte is 1, -1 and 0.
		 */
		public void obliczZbiorki(int graUser)
		{
			int ggr=graUser;
			if (granyKolor==5)
			{
				soll[ggr] = 3;
				ggr++;
				if (ggr>2) ggr = 0;
				soll[ggr] = 5;
				ggr++;
				if (ggr>2) ggr = 0;
				soll[ggr]= 8;
				punkte[0] = soll[0] - zbiorki[0];
				punkte[1] = soll[1] - zbiorki[1];
				punkte[2] = soll[2] - zbiorki[2];
			}
			else
			{
				soll[ggr] = 8;
				ggr++;
				if (ggr>2) ggr = 0;
				soll[ggr] = 5;
				ggr++;
				if (ggr>2) ggr = 0;
				soll[ggr]= 3;
				punkte[0] = zbiorki[0] - soll[0];
				punkte[1] = zbiorki[1] - soll[1];
				punkte[2] = zbiorki[2] - soll[2];
			};

		}

		/**
		 * Goal icon for player 0 given the chooser; it gives the same value as
		 * getGameIconForUser(0, granyKolor, graUser).
		 */
		public int CoMamUgracIcon(int granyKolor, int graUser)
		{
			int imageNo=10;
			if (granyKolor==5)
			{
				if (graUser==0) imageNo=10;
				if (graUser==1) imageNo=12;
				if (graUser==2) imageNo=11;
			}
			else
			{
				if (graUser==0) imageNo=15;
				if (graUser==1) imageNo=13;
				if (graUser==2) imageNo=14;
			}
			return imageNo;
		}

		/**
		 * Orientation 3 (square) is first resolved by aspect ratio. Any ratio between 0.85 and
		 * 1.18 then forces the square layout whatever was passed, and 1 or any other value uses
		 * the portrait branch.
		 */
		public void initialise(int iWidth, int iHeight,int Orientation)
		{

			int dx = (int) Math.ceil(iWidth / 25),
				dy=0, i0;

			cardSize.x = 3*dx;
			cardSize.y = 5*dx;

			float q = (float) iWidth  / (float)iHeight;

			if (Orientation == 3)
			{
				if (q>1.25)	Orientation = 2;
				if (q<0.75) Orientation = 1;
			}
			if (q>0.85 && q<1.18)
					Orientation = 3;


			// Landscape places the table slots around the upper centre, with the hand along the
			// bottom after the goal icon.
			if (Orientation == 2)
			{

		 		int xo1 = iWidth/4;
				infoBelka.top = 0;
				infoBelka.left= xo1;
				infoBelka.right= iWidth- xo1;
				infoBelka.bottom= iHeight / 9;

				int yo1 = iHeight / 30;

				cardSize.y = (int) (iHeight * 0.24);
				cardSize.x = (cardSize.y * 3) / 5;

				i0 = iHeight - yo1;
				int idx = (3 * cardSize.y)/4;
				goalicon.set(yo1, i0-cardSize.y,yo1+idx,i0-cardSize.y+idx);
				firstCard.y = i0-cardSize.y;
				firstCard.x = yo1 + goalicon.width()+yo1;

				// For 800x480: yo1=16 and the card is 69x115, so handWidth=506 and
				// stepsWidth=437. That gives nextCardDx=27 and selectedDx=437-14*27=59. Fourteen
				// steps plus the selected offset fill stepsWidth.
				int handWidth = (iWidth -4*yo1 - 2* cardSize.y);
				int stepsWidth = handWidth - cardSize.x;
				nextCardDx = stepsWidth / 16;
				selectedDx = stepsWidth - 14*nextCardDx;

				int ny =  iHeight / 16;
				userNamePos[0].set(yo1,iHeight-cardSize.y-ny-yo1);
				userNamePos[1].set(yo1,ny+yo1);
				userNamePos[2].set(iWidth-yo1,ny+yo1);

				userCards[0].set(iWidth-cardSize.x-yo1,iHeight-yo1-cardSize.y);
				userCards[1].set(yo1,userNamePos[1].y+yo1);
				userCards[2].set(iWidth-cardSize.x-yo1,userNamePos[2].y+yo1);

				int tCx  = iWidth/2 - cardSize.x/2;

				cardOnTable[1].x = tCx;
				dx = cardSize.x/5;
				cardOnTable[0].x = tCx-cardSize.x + dx;
				cardOnTable[2].x = tCx+cardSize.x - dx;

				dy = cardSize.y/5;
				cardOnTable[0].y = iHeight/4-dy;
				cardOnTable[1].y = cardOnTable[0].y - dy;
				cardOnTable[2].y = cardOnTable[0].y +dy;

				i0 = (cardOnTable[1].y+infoBelka.bottom)/2;
				tableArea.top = i0;
				tableArea.left  = cardOnTable[0].x-cardSize.x;
				tableArea.right = cardOnTable[2].x+2*cardSize.x;
				tableArea.bottom = (cardOnTable[2].y+cardSize.y+firstCard.y)/2;

				i0 = (userCards[0].y+cardSize.y+cardOnTable[2].y)/2;
				dx = iHeight / 12;
				iconGames.set(iWidth-yo1-2*dx, i0-dx,iWidth-yo1,i0+dx);
				iconPlace.set(iWidth-2*yo1-4*dx, i0-dx,iWidth-2*yo1-2*dx,i0+dx);

				iconArrowSite=4;

			}
			else
			if (Orientation == 3)
			{
				// Square layout: the status bar covers four sevenths of the width, the table slots
				// fan out around the centre, and the icons are stacked on the right.
				infoBelka.top 	= 0;
				infoBelka.left	= 0;
				infoBelka.right	= (iWidth*4)/7;
				infoBelka.bottom= 2*dx;
				i0 = iWidth / 2;
				cardOnTable[0].set(i0-cardSize.x,iHeight/2-cardSize.y);
				cardOnTable[1].set(i0-cardSize.x/4,iHeight/2 - (int) (cardSize.y*1.3));
				cardOnTable[2].set(i0,cardOnTable[0].y + cardSize.y/4);

				tableArea.top = cardOnTable[1].y - dx;
				tableArea.left = cardOnTable[0].x - dx*2;
				tableArea.right = cardOnTable[2].x+cardSize.x+ dx * 2;
				tableArea.bottom = cardOnTable[2].y + cardSize.y + dx;

				i0 = iWidth/40;


				firstCard.set(i0,iHeight-cardSize.y-10 );
				int stepsWidth = (iWidth - i0*2 - 2*cardSize.x);
				nextCardDx = stepsWidth / 15;
				selectedDx = nextCardDx * 2;
				if (selectedDx>cardSize.x) selectedDx = cardSize.x;

				userNamePos[0].set(i0+i0+2*dx,iHeight-cardSize.y-i0-i0);
				userNamePos[1].set(i0,3*dx);
				userNamePos[2].set(iWidth-i0,1*dx);

				int iyy1 = iHeight-cardSize.y-10;
				userCards[0].set(iWidth-cardSize.x-i0,iyy1);
				userCards[1].set(i0,userNamePos[1].y+dx);
				userCards[2].set(iWidth-cardSize.x-i0,userNamePos[2].y+dx);

				int iyy2 = userCards[2].y+cardSize.y+dx;

				iconGames.set(iWidth-i0-2*dx,iyy2 ,iWidth-i0,iyy2+2*dx);
				iconPlace.set(iWidth-i0-2*dx,iyy2 +3*dx ,iWidth-i0,iyy2+5*dx);
				iconArrowSite=3;

				goalicon.set(i0,firstCard.y -i0- 2*dx,i0+2*dx,firstCard.y-i0);
			}
			else
			{

				// Portrait worked case 480x800: dx=19 gives 57x95 cards, i0=12, selectedDx 48 and
				// nextCardDx (480-24-57-48)/14=25.
				infoBelka.top 	= 0;
				infoBelka.left	= 0;
				infoBelka.right	= iWidth-1;
				infoBelka.bottom= 2*dx;
				i0 = iWidth / 2;
				cardOnTable[0].set(i0-cardSize.x,iHeight/2-cardSize.y);
				cardOnTable[1].set(i0-cardSize.x/4,iHeight/2 - (int) (cardSize.y*1.3));
				cardOnTable[2].set(i0,cardOnTable[0].y + cardSize.y/4);

				tableArea.top = cardOnTable[1].y - dx;
				tableArea.left = cardOnTable[0].x - dx*2;
				tableArea.right = cardOnTable[2].x+cardSize.x+ dx * 2;
				tableArea.bottom = cardOnTable[2].y + cardSize.y + dx;

				i0 = iWidth/40;


				firstCard.set(i0,iHeight-cardSize.y-10 );
				selectedDx = iWidth / 10;
				nextCardDx = (iWidth - i0*2 - cardSize.x - selectedDx)/14;

				userNamePos[0].set(i0,iHeight-cardSize.y-i0-16);
				userNamePos[1].set(i0,3*dx);
				userNamePos[2].set(iWidth-i0,4*dx);

				int iyy1 = iHeight-cardSize.y-10;
				userCards[0].set(iWidth-cardSize.x-dx,iyy1- cardSize.y-5);
				userCards[1].set(i0,userNamePos[1].y+dx);
				userCards[2].set(iWidth-cardSize.x-dx,userNamePos[2].y+dx);

				int ix1= userNamePos[0].y,
					iyy2 = iHeight  / 2;

				iconGames.set(dx ,iyy2-2*dx ,3*dx,iyy2);
				iconPlace.set(dx ,iyy2+dx ,3*dx,iyy2+3*dx);


				iconArrowSite=1;

				goalicon.set(dx,ix1-3*dx,3*dx,ix1-dx);
			};

			// Whatever the branch, the highlighted card's step never exceeds one card width.
			if (selectedDx>cardSize.x) selectedDx = cardSize.x;

			// Badges are 36% by 30% of the card width and sit beside each stack on the inner side,
			// with a gap of a quarter of the badge width and at least 2 pixels.
			pointsSize.x = (int) (0.36 * cardSize.x);
			pointsSize.y = (int) (0.30 * cardSize.x);

			dx = (int) (0.25 * pointsSize.x);
			if (dx<2) dx=2;

			userPoints[0].x = userCards[0].x - pointsSize.x - dx;
			userPoints[0].y = userCards[0].y;
			userPoints[1].x = userCards[1].x +cardSize.x + dx;
			userPoints[1].y = userCards[1].y;
			userPoints[2].x = userCards[2].x - pointsSize.x - dx;
			userPoints[2].y = userCards[2].y;
			// activeArea is the table area stretched down to halfway between the table and the
			// hand.
			activeArea.set(tableArea);
			dx = (tableArea.bottom  + firstCard.y)/2;
			activeArea.bottom  = dx;

		}
	}

	/**
	 * Lays out the choice screen and keeps the six button states in chooseEnable (0 unavailable, 1
	 * available, 3 ticked), together with obrane, which holds the ticked button's index or -1.
	 */
	class TObieranie
	{
		private boolean initialised = false;

		public int    obrane=-1;
		public int[]  chooseEnable = new int [7];

		public Rect     bttSelect = new Rect (0,0,0,0);
		public Point    firstCard = new Point(0,0);
		public int      cardStep = 20;
		public Point    chooseBtt[] = new Point[6];
		public Point    chooseSize = new Point(0,0),
						cardSize= new Point(10,15);

		public  Rect    chooseArea =new Rect (0,0,0,0);

		public  int    activeDpadArea=0;


		public TObieranie()
		{
			if (!initialised)
			{
				// Indices 1 to 6 start enabled; index 0 stays 0 until setChooseOptions writes it.
				for (int i=1;i<7;i++) chooseEnable[i]=1;

				for (int i=0;i<6;i++) chooseBtt[i] = new Point(0,0);
			}
			initialised = true;

			activeDpadArea=0;
		}

		/**
		 * Negative values and indices are clamped to 0; an index above 6 still throws.
		 */
		public void setChooseEnable(int ew,int val)
		{
			if (val<0) val = 0;
			if (ew<0)  ew = 0;
			chooseEnable[ew] = val;
		}
		public int getChoose(int ew)
		{
			return chooseEnable[ew];
		}

		public void changeArea()
		{
			activeDpadArea++;
			if (activeDpadArea>1) activeDpadArea=0;
		}

		/**
		 * The first call (obrane below 0) ticks the lowest enabled button. Later calls untick all,
		 * then walk backward for direction 1 and forward otherwise, wrapping within 0 to 5 until
		 * they reach an enabled button, so at least one must be enabled. The return maps the
		 * button to a game: button 0 gives 5, button 1 gives 6, and buttons 2 to 5 give 4 down to
		 * 1.
		 */
		public int changeSelection(int direction)
		{
			int f,i,g;
			if (obrane>=0)
			{
				f = 1;
				if (direction==1)
				{
					f = -1;
				};

				for (i=0;i<6;i++)
				{
					if (chooseEnable[i]>0) chooseEnable[i] = 1 ;
				};
				i=0;
				while (i<1)
				{
					obrane+=f;
					if (obrane<0) obrane=5;
					if (obrane>5) obrane=0;
					if (chooseEnable[obrane]>0)
					{
						i++; chooseEnable[obrane]=3;
					}
				}
			} else
			{
				for (i=5;i>=0;i--) if (chooseEnable[i]>0) obrane=i;

				chooseEnable[obrane]=3;
			};

			if (obrane>1) g = 6-obrane; else g = obrane+5;

			return g;

		}
		/**
		 * Landscape worked case 800x480: cards 86x144 from (32, 304) with a step of 118; buttons
		 * 70x140 in a panel from x 32 to 560 and y 28 to 236, the first at x 86; the confirm
		 * button takes the space to the right, x 614 to 746. A ratio between 0.85 and 1.18 forces
		 * the square layout.
		 */
		public void initialise(int iWidth, int iHeight,int fullScreen,int gameActive)
		{

			int dx =0,dy=0;
			int dx2 = (int) Math.ceil(iWidth / 25);

			float q = (float) iWidth  / (float)iHeight;

			if (fullScreen == 3)
			{
				if (q>1.25)	fullScreen = 2;
				if (q<0.75) fullScreen = 1;
			}
			if (q>0.85 && q<1.18)
					fullScreen = 3;

			if (fullScreen == 2)
			{
				System.out.println("Obrane:initialising:L "+ iWidth + ":"+ iHeight + "|"+ fullScreen);

				cardSize.y = (int) (0.3 * iHeight);
				cardSize.x = (3*cardSize.y)/5;

				dx = iWidth / 25;
				firstCard.x  = dx;
				firstCard.y = iHeight-cardSize.y-dx;

				cardStep = cardSize.x + dx;
				dx = (int) (0.7 * iWidth);
				dy = (int) (0.06 * iHeight);

				chooseSize.x = dx / 8;
				chooseSize.y = 2* chooseSize.x;

				if ((chooseSize.x*7)>dx)
				{
					chooseSize.x = dx / 7;
				}
				chooseArea.top = dy;
				chooseArea.left= iWidth/25;
				chooseArea.right= dx;
				chooseArea.bottom = (firstCard.y+ dy + chooseSize.y)/2;

				dx = (chooseArea.width() - chooseSize.x * 6)/2;

				chooseBtt[0].x   = chooseArea.left + dx ;
				chooseBtt[0].y   = chooseArea.top + iHeight/20;

				for (int i=1;i<6;i++)
				{
					chooseBtt[i].x = chooseBtt[i-1].x + chooseSize.x;
					chooseBtt[i].y = chooseBtt[i-1].y;
				};

				bttSelect.top = chooseArea.top;
				bttSelect.bottom = chooseArea.bottom;
				bttSelect.left = chooseArea.right+dx;
				bttSelect.right = iWidth - dx;
				System.out.println("obliczenia dx="+dx+" select="+bttSelect.toString());

			} else if (fullScreen == 3)
			{
				System.out.println("Obrane:initialising:SQR "+ iWidth + ":"+ iHeight + "|"+ fullScreen);

				int dxd = (int) Math.ceil(iHeight / 25);

				cardSize.x = dx2 * 3;
				if (dxd<dx2) cardSize.x = dxd * 3;
				cardSize.y = cardSize.x * 2;

				firstCard.x = dx2;
				dx = iHeight / 30;
				firstCard.y = iHeight-cardSize.y-dx;

				cardStep = 4 * dx2;

				chooseSize.x = cardSize.x;
				chooseSize.y = cardSize.y;
				dy = iHeight / 20;

				chooseArea.left = dx2;
				chooseArea.right= iWidth-dx2;
				chooseArea.top =  dy ;
				chooseArea.bottom= chooseArea.top+chooseSize.y+2*dy;

				dx = (chooseArea.width() - chooseSize.x * 6)/2;

				chooseBtt[0].x   = chooseArea.left + dx ;
				chooseBtt[0].y   = chooseArea.top + dy;
				for (int i=1;i<6;i++)
				{
					chooseBtt[i].x = chooseBtt[i-1].x + chooseSize.x;
					chooseBtt[i].y = chooseBtt[i-1].y;
				};
				dx = (firstCard.y-chooseArea.bottom)/5;
				bttSelect.top = chooseArea.bottom + dx;
				bttSelect.bottom = bttSelect.top + 3*dx;
				bttSelect.left = dx;
				bttSelect.right= iWidth-dx;

			} else
			{
				System.out.println("Obrane:initialising:P "+ iWidth + ":"+ iHeight + "|"+ fullScreen);

				cardSize.x = dx2 * 3;
				cardSize.y = dx2 * 6;

				dy = (int) ( 0.65*iHeight);
				firstCard.x  = dx2;
				firstCard.y  = dy;

				cardStep = (iWidth - dx2*2)/6;

				chooseSize.x = (int) Math.ceil(3 * dx2);
				chooseSize.y = (int) Math.ceil(6 * dx2);

				dy = iHeight / 20;
				chooseArea.left = dx2;
				chooseArea.right= iWidth-dx2;
				chooseArea.top =  iHeight/10;
				chooseArea.bottom= chooseArea.top + chooseSize.y + 2*dy;
				dx = (chooseArea.width() - chooseSize.x * 6)/2;

				chooseBtt[0].x   = chooseArea.left + dx ;
				chooseBtt[0].y   = chooseArea.top + iHeight/20;

				for (int i=1;i<6;i++)
				{
					chooseBtt[i].x = chooseBtt[i-1].x + chooseSize.x;
					chooseBtt[i].y = chooseBtt[i-1].y;
				};

				dx = (firstCard.y-chooseArea.bottom)/3;
				bttSelect.top = chooseArea.bottom + dx;
				bttSelect.bottom = bttSelect.top + dx;
				bttSelect.left = dx;
				bttSelect.right= iWidth-dx;
			}

			System.out.println("TObieranie:chooseArea="+chooseArea.toShortString()+" chooseSize="+chooseSize.toString()+" chooseBtt[1]="+chooseBtt[1].toString());

		}
	}

	/**
	 * Geometry and flags of the played-games overlay: coObrano[player][game] set to 1 marks a game
	 * the player has already chosen, and currentUser with currentColor marks the current one.
	 */
	class TObrane {
		public boolean initialised = false;
		public boolean visible = false;
		public Rect area = new Rect (0,0,0,0);
		private int coObrano [][] = new int [3][7];
		public int odstep = 20;
		public int margin = 10;
		public int currentUser,currentColor;
		public int colorCurrent;
		public TObrane() {
			currentUser=-1; currentColor=-1; colorCurrent = 0x639a75;
			initialised = false;
			for (int i=0;i<3;i++) {
				for (int j=1;j<7;j++) {
					coObrano[i][j] = 0;
				}
			}
		}
		public void setObrano (int player,int nrkoloru, boolean juzzagrany) {
			coObrano[player][nrkoloru] = juzzagrany ? 1 : 0; 
		}
		public void zainicjuj (int w, int h,int O) {
			initialise (w,h,O);
		}

		public void setCurrent (int player, int color) {
			currentUser = player;
			currentColor = color;
		}
		/**
		 * Worked case 800x480 landscape: the area spans y 96 to 384 and is 7 quarter-heights wide,
		 * 504, from x 148; odstep is 48 and margin 24, so six rows of odstep fill the height.
		 */
		public void initialise (int width,int height, int Orientation) {
			System.out.println("Obrane:initialising:"+width+":"+height+"|"+Orientation);
			int dx = width / 20;
			int dy = height / 10;
			if (Orientation == Configuration.ORIENTATION_LANDSCAPE) {
				area.top = dy*2;
				area.bottom = dy * 8;
				area.left = width/2 - (int)(3.5*(area.height() / 4));
				area.right = area.left + 7 * (area.height()/4);
			}
			else {
				area.top = height/2 - dx * 5;
				area.bottom = area.top + dx*8;
				area.left = width/2 - dx * 7;
				area.right = width/2 +  dx * 7;
			}
			odstep = area.height() / 6;
			margin = odstep / 2;
			initialised = true;
			
			
		}
	}
	/**
	 * Geometry and contract text of the choice result card. setObrano sets the target count and
	 * goal icon from the game and the chooser, using the same table as drawObrano.
	 */
	class TObrano {
		public boolean initialised = false;
		public Rect bttSelect = new Rect (0,0,0,0);
		public Point chooseBtt[] = new Point [3];
		public Rect iconColor = new Rect (0,0,0,0);
		public Rect iconGoal = new Rect (0,0,0,0);
		public int fontGoal = 12;
		public int granyKolor = 1;
		public int graPlayer = 0;
		public int ileMamZebrac = 3;
		public boolean collectMore = true;
		public int iconIndex = 0;
    	public String tx_contract="Your contract";
    	public String tx_more = "more than";
    	public String tx_less = "less tan";
		
		public TObrano() {
			if (!initialised)
				for (int i=0;i<3;i++)
					chooseBtt[i] = new Point (0,0);
		    tx_contract = getResources().getString(R.string.s_contract);
	    	tx_more = getResources().getString(R.string.s_more);
	    	tx_less = getResources().getString(R.string.s_less);
			initialised = true;
		}
		public void setObrano (int kolor, int ktoObral) {
			granyKolor = kolor;graPlayer=ktoObral;
			if (granyKolor==5) {
			   if (ktoObral == 0) { ileMamZebrac = 3; iconIndex=10; };
			   if (ktoObral == 1) { ileMamZebrac = 8; iconIndex=12;};
			   if (ktoObral == 2) { ileMamZebrac = 5; iconIndex=11; };
			   collectMore = false;
			}
			else {
			   if (ktoObral == 0) { ileMamZebrac = 8; iconIndex=15; };
			   if (ktoObral == 1) { ileMamZebrac = 3; iconIndex=13; };
			   if (ktoObral == 2) { ileMamZebrac = 5; iconIndex=14; };
				collectMore=true;  
			}	
		}
		/**
		 * Portrait worked case 480x800: the card is square, spanning x 53 to 427 and y 213 to 587.
		 * The name baseline is at 275, the contract row at 437 and the last row at 561.
		 */
		public void initialise (int width, int height, int Orientation) {
			int dx = (int) Math.ceil(width/25);
			int yn = dx *2;
			int xn = width>height ? height-dx*2 : width-dx*2; 
			if (Orientation == Configuration.ORIENTATION_LANDSCAPE) {
				bttSelect.top = height/9;
				bttSelect.bottom = height - bttSelect.top;
				xn = bttSelect.height() / 2; 
				bttSelect.left = width/2 - xn;
				bttSelect.right = width/2 + xn;  
			}
			else{
				bttSelect.left = width/9;
				bttSelect.right = width - bttSelect.left;
				xn = bttSelect.width() / 2; 
				bttSelect.top = height/2 - xn;
				bttSelect.bottom = height/2 + xn;
			}
			dx = bttSelect.width() / 6;
			yn = bttSelect.height() / 14;
			if (yn<5) yn=5;
			if (dx < 14) dx=14; 
			chooseBtt[0].y = bttSelect.top + dx;
			chooseBtt[2].y = bttSelect.bottom - yn;
			chooseBtt[1].y = chooseBtt[2].y - dx - dx;
			dx = (chooseBtt[1].y-chooseBtt[0].y) / 10;
			iconColor.top = chooseBtt[0].y + dx;
			iconColor.bottom = chooseBtt[1].y - dx;
			dx = (bttSelect.width() - iconColor.height())/2;
			iconColor.left = bttSelect.left + dx;
			iconColor.right = bttSelect.right - dx;
			dx = (chooseBtt[2].y - chooseBtt[1].y) / 12;
			if (dx<3) dx=3;
			iconGoal.bottom = chooseBtt[2].y - dx;
			iconGoal.top = chooseBtt[1].y + dx;
			iconGoal.right = bttSelect.right -  dx;
			iconGoal.left = iconGoal.right - iconGoal.height();
			dx = (chooseBtt[2].y - chooseBtt[1].y) / 4;
			fontGoal = dx;
		}
	}
	/**
	 * Geometry, return target and placing data for the score card and the podium.
	 */
	class TTabelka {
		public boolean initialised = false;
		public boolean created = false;
		public Rect bttSelect = new Rect (0,0,0,0);
		public Point chooseBtt[] = new Point [6];
		public int withReturn = 1;
		public int returnToMode = 3;
		public int kolejnosc[] = new int[3];
		public int miejsce[] = new int [3];
		public int punkty[] = new int[3];
		public int displayMode = 0;
		public boolean visible = false;

		public TTabelka () {
			if (!created) {
				for (int i=0;i<6;i++)
					chooseBtt[i] = new Point (0,0);
				for (int j=0;j<3;j++) {
					kolejnosc[j] = 0;
					miejsce[j] = 0;
					punkty[j] = 0;
				} 
				visible = false; 
			}
			created = true;  
		}
		public void displayTabelkaDuringGame () {
			visible = true;
			setReturn ("PLAY");
		}
		/**
		 * Matching ignores case: BACK gives returnToMode 0, PLAY 3, RESULTS 4 and FINISH 5; any
		 * other word leaves it unchanged.
		 */
		public void setReturn (String s) {
			String s1 = s.toUpperCase();
			if (s1.equals("BACK")) returnToMode = 0;
			if (s1.equals("PLAY")) returnToMode = 3;
			if (s1.equals("RESULTS")) returnToMode = 4;
			if (s1.equals("FINISH")) returnToMode = 5;
		}
		/**
		 * Three compare-and-swap steps sort the points from high to low, carrying the player
		 * numbers in kolejnosc; equal scores keep their order. Places then account for ties:
		 * points 5, 9, 5 give the order 1, 0, 2 and places 1, 2, 2, and three equal scores give
		 * places 1, 1, 1.
		 */
		public void ustalKolejnosc (int p1, int p2, int p3) {
			int kol[] = new int[3];
			punkty[0] = p1;
			punkty[1] = p2;
			punkty[2] = p3;
			for (int i=0;i<3;i++) kol[i] = punkty[i];
			kolejnosc[0] = 0; miejsce[0]=1;
			kolejnosc[1] = 1; miejsce[1]=2;
			kolejnosc[2] = 2; miejsce[2]=3;
			int zmiana;
			if (punkty[0]<punkty[1]) {
				zmiana = kolejnosc[0]; kolejnosc[0] = kolejnosc[1]; kolejnosc[1] = zmiana;
				zmiana = punkty[0]; punkty[0] = punkty[1]; punkty[1] = zmiana;
			}
			if (punkty[0]<punkty[2]) {
				zmiana = kolejnosc[0]; kolejnosc[0] = kolejnosc[2]; kolejnosc[2] = zmiana;
				zmiana = punkty[0]; punkty[0] = punkty[2]; punkty[2] = zmiana;
			}
			if (punkty[1]<punkty[2]) {
				zmiana = kolejnosc[1]; kolejnosc[1] = kolejnosc[2]; kolejnosc[2] = zmiana;
				zmiana = punkty[1]; punkty[1] = punkty[2]; punkty[2] = zmiana;
			}
			if (kol[kolejnosc[0]]==kol[kolejnosc[1]]) {
				miejsce[1] = miejsce[0];
				miejsce[2] = miejsce[1]+1;
			}
			if (kol[kolejnosc[1]]==kol[kolejnosc[2]]) { miejsce[2]=miejsce[1];  };
				
			String s = "";
			for (int i=0;i<3;i++) { s += kolejnosc[i]+" "; } s += " Pkt: "; 
			for (int i=0;i<3;i++) { s += punkty[i]+" "; } s += " Mjc: ";
			for (int i=0;i<3;i++) { s += miejsce[i]+" "; }
			System.out.println ("Kolejnosc: "+p1+","+p2+","+p3+" -> "+s);
		}
		/**
		 * Place 1 gets 0xffffff00, place 2 light grey and place 3 rgb(200,190,100).
		 */
		public int getPlaceColor (int numerMiejsca) { 
			int kolor = 0xffffff00;
			if (miejsce[numerMiejsca] == 2) kolor = Color.LTGRAY;
			if (miejsce[numerMiejsca] == 3) kolor = Color.rgb(200,190,100);
			return kolor;
		}
		/**
		 * A bar starts three ninths below the top for place 1 and one ninth lower for each place
		 * after that.
		 */
		public int getPlaceTop (int numerMiejsca) {
			int dx = bttSelect.height() / 9;
			int pos = bttSelect.top + dx*3;
			if (miejsce[numerMiejsca] == 2) pos += dx * 1;
			if (miejsce[numerMiejsca] == 3) pos += dx * 2;
			return pos;			
		}
		/**
		 * Indices above 2 are clamped to 2.
		 */
		public int getMiejsce (int numer) {
			int miejsce2 = numer;
			if (miejsce2 >2) miejsce2 = 2;
			return miejsce[miejsce2];
		}
		public String getPunkty (int numerMiejsca) {
			String p = ""+punkty[numerMiejsca];
			if (punkty[numerMiejsca]>0) p = "+"+p;
			return p;
		}
		/**
		 * The card keeps a 1.6 to 1 ratio and is centred. Rows are one sixth of its height apart,
		 * and chooseBtt[1].x and chooseBtt[2].x mark the left and right text edges.
		 */
		public void initialise (int width, int height, int Orientacja) {
			int dx = (int) Math.ceil(width/25);
			if (Orientacja == Configuration.ORIENTATION_LANDSCAPE) {
				bttSelect.top = dx;
				bttSelect.bottom = height - dx;
				int szerokosc = (int) (1.6 * bttSelect.height());
				int zapas = (width - szerokosc) /2;
				bttSelect.left = zapas;
				bttSelect.right = width - zapas;
			}
			else {
				bttSelect.left = dx;
			 	bttSelect.right = width - dx;
			 	int wys = (int)(0.6 * bttSelect.width());
			 	int zapas = (height - wys) / 2;
			 	bttSelect.top = zapas;
			 	bttSelect.bottom = height - zapas;
			}
			dx = bttSelect.height() / 6;
			chooseBtt[0].y = bttSelect.top + dx;
			for (int i=1;i<5;i++)
				 chooseBtt[i].y = chooseBtt[i-1].y + dx;
			chooseBtt[1].x = bttSelect.left + dx;
			chooseBtt[2].x = bttSelect.right - dx;
			initialised = true;  
		}
	}
	/**
	 * Layout and selection for the discard screen: wyrozniona is the highlighted hand card,
	 * zwrocone the number of cards in the discard slots, zwracana the slot picked for return, and
	 * activeDpadArea the focus (0 slots, 1 hand, 2 confirm).
	 */
	class TWyrzucanie {
		private boolean initialised = false;
		public int cardDistanceDx = 10;
		public int cardChoosenDx = 24;
		public Point cardSize = new Point (10,14);
		public Point firstCard = new Point (0,0);
		public Rect bttSelect = new Rect (0,0,0,0);
		public Point wyrzuconePos [] = new Point [5];
		public Rect tableArea = new Rect (0,0,0,0);
		public int wybrana = 0; //indeks kolejneskarty do wywlaikowania
		public int zwrocone = 0; //ile kart zwrocono?
		public int paintSelected = 0; // albo zywrocona albo wyrozniona
		public int zwracana = 0; //która z kart zostanie zwrócona
		public int wyrozniona = 0; //która z kart ma pomyslnkowac
		public int activeDpadArea = 1;
		public TWyrzucanie () {
			if (!initialised) {
			for (int i=0;i<5;i++)
				wyrzuconePos[i] = new Point (0,0);
			}
			initialised = true; 
		}
		/**
		 * Uses plain spacing from firstCard.x; the wider step is added only after card wybrana,
		 * and only when wybrana is above 0.
		 */
		public int getCardX (int j) {
			int result = cardDistanceDx * (j-1) + firstCard.x;  
			if ((wybrana > 0) & (j > wybrana)) result += cardChoosenDx - cardDistanceDx;
			return result;
		}
		/**
		 * Unlike TGranie, key 2 moves back and key 4 forward. Area 2 exists only after four
		 * discards, and entering the slots while discards are present highlights slot 1.
		 */
		public void changeArea (int rodzaj) {
			int ileTu = 1;
			if (zwrocone == 4) ileTu = 2;
			if (rodzaj == 2) activeDpadArea--;
			if (rodzaj == 4) activeDpadArea++;
			if (activeDpadArea > ileTu) activeDpadArea = 0;
			if (activeDpadArea<0) activeDpadArea = ileTu;
			if ((activeDpadArea==0) & (zwrocone>0)) zwracana = 1; 
		    System.out.println("Active DPAD Area set to: "+activeDpadArea);			
		}
		/**
		 * Slot picks wrap within 1 to zwrocone, and hand picks within 1 to 20 minus zwrocone.
		 */
		public void wskazujKarte (int rodzaj) {
			if ((activeDpadArea==0) & (zwrocone>0)) { //okreslamy ile kart bedzie wyrozniane
				int ileWyroznic = zwrocone;
				if (rodzaj==1) zwracana--;
				if (rodzaj==3) zwracana++;
				if (zwracana < 1) zwracana = ileWyroznic;
				if (zwracana > ileWyroznic) zwracana = 1;
			}
			if (activeDpadArea==1) { //pokazujemy karty
				int ileWyroznic = 20 - zwrocone;
				if (rodzaj==1) wyrozniona--;
				if (rodzaj==3) wyrozniona++;
				if (wyrozniona < 1) wyrozniona = ileWyroznic;
				if (wyrozniona > ileWyroznic) wyrozniona = 1;
				System.out.println("Wyrozniona set to: "+wyrozniona);
			}
		}
		/**
		 * A square orientation is first resolved to landscape or portrait by ratio. Landscape
		 * worked case 800x480: dx 32, cards 66x110, hand from (16, 354) with steps of 32 and 64;
		 * table from y 76 to 278 and x 16 to 560; slots at x 32, 114, 196 and 278, y 92; confirm
		 * from x 576 to 784.
		 */
		public void initialise (int width, int height, int Orientation) {
			System.out.println("DisplaySize: "+width+":"+height);
			float prop = (float) width / height;  //h>w -> <1
			int dx = (int) Math.ceil(width/25);
			if (Orientation == Configuration.ORIENTATION_SQUARE) {
				if (prop>=1) Orientation = Configuration.ORIENTATION_LANDSCAPE;
				if (prop<1) Orientation = Configuration.ORIENTATION_PORTRAIT;
 			}
			if (Orientation == Configuration.ORIENTATION_LANDSCAPE) {
				cardSize.y = (int)(0.23 * height);
				cardSize.x = (int)(0.6 * cardSize.y);
				int half = dx/2;
				firstCard.x = half;
				firstCard.y = height - cardSize.y - half;
				cardDistanceDx = 1*(dx);
				cardChoosenDx = 2*dx;
				int wys = height/8;
				tableArea.top = wys+half;
				tableArea.bottom = (tableArea.top + cardSize.y + half + firstCard.y) / 2;
				tableArea.left = half;
				tableArea.right = (int) (width * 0.7);
				wyrzuconePos[1].y = tableArea.top + half;
				wyrzuconePos[1].x = tableArea.left + half;
				for (int i=2;i<5;i++) {
					wyrzuconePos[i].y = wyrzuconePos[1].y;
					wyrzuconePos[i].x = wyrzuconePos[i-1].x + cardSize.x + half;
				}
				bttSelect.top = tableArea.top;
				bttSelect.bottom = tableArea.bottom;
				bttSelect.left = tableArea.right  + half;
				bttSelect.right = width - half; 
			}
			else {
				cardSize.x = dx*3;
				cardSize.y = dx*5;
				int half = dx/2;
				firstCard.x = half;
				firstCard.y = height/2;
				cardDistanceDx = 1*(dx);
				cardChoosenDx = 2*dx;
				int szer = firstCard.y - cardSize.y - (int)(4.5*(dx));
				tableArea.top = dx*2 + szer/2;
				tableArea.bottom = tableArea.top + cardSize.y + (int)(2.5*(dx));
				tableArea.left = dx;
				tableArea.right = width - dx;
				wyrzuconePos[1].y = tableArea.top + dx;
				wyrzuconePos[1].x = tableArea.left + half;
				for (int i=2;i<5;i++) {
					wyrzuconePos[i].y = wyrzuconePos[1].y;
					wyrzuconePos[i].x = wyrzuconePos[i-1].x + cardSize.x + half;
				}
				int gora = (height - firstCard.y - cardSize.y)/2;
				gora += firstCard.y + cardSize.y;
				bttSelect.top = gora - dx*2;
				bttSelect.bottom = gora + dx*2;
				bttSelect.left = width/2;
				bttSelect.right = tableArea.right;
			}
		}
	}
	/**
	 * Geometry and the four cards of the discard summary.
	 */
	class TWyrzucono {
		private boolean initialised = false;
		public Rect area = new Rect (0,0,0,0);
		public int upperLine=0;
		public int downLine=0;
		public Rect infobelka = new Rect (0,0,0,0);
		public Point cardSize = new Point (20,30);
		public TCard karty[] = new TCard[5];
		public TWyrzucono () {
			initialised = false;
			for (int i=0;i<5;i++) karty[i]=new TCard();
		}
		/**
		 * The slot number is clamped to 1 to 4.
		 */
		public void setCard (int nr, TCard k) {
			if (nr<1) nr = 1;
			if (nr>4) nr = 4;
			karty[nr].copyCard(k);
		}
		/**
		 * The first pass sizes the box from the earlier cardSize, and each orientation branch then
		 * replaces it. Here infoBelka is the view's own status-bar field, so this call also
		 * resizes the bar that drawTopStatus draws. Landscape 800x480: cards 72x120, box from x
		 * 193 to 607 and y 160 to 388, lines at 196 and 352.
		 */
		public void initialise (int width, int height, int Orientation) {
			int dx = (int) Math.ceil(width/25);
			int szer = 6*dx + 4*cardSize.x + 4;
			area.left = (width - szer)/2;
			area.right = area.left + szer;
			szer = cardSize.y + 5*dx;
			area.top = (height - szer)/2 + dx;
			area.bottom = area.top + szer;
			infoBelka.top = 0;
			infoBelka.left = 0;
			infoBelka.right = width;
			if (Orientation == Configuration.ORIENTATION_LANDSCAPE) {
				infoBelka.bottom = height/7;
				cardSize.y = height/4;
				cardSize.x = (int)(0.6 * cardSize.y);
				
				dx = cardSize.x/4;
				szer = dx*7 +  4 * cardSize.x;
				int wys = infoBelka.bottom + (6*dx+cardSize.y);

				area.bottom = height - (height - wys) / 2; 
				area.top = (area.bottom - cardSize.y)-6*dx;
				area.left = (width-szer)/2;
				area.right = area.left + szer;
				upperLine = area.top + dx*2;
				downLine = area.bottom - 2*dx;
			}
			else {
				infoBelka.bottom = dx + dx;
				dx = width/9;
				area.left = dx;
				area.right = width - dx;
				cardSize.x = area.width() / 6;
				cardSize.y = (int)(1.65 *cardSize.x);

				dx = (area.width() - 4*cardSize.x) / 7;
				int wys = cardSize.y + 6*dx;

				area.bottom = height - (height - wys - infoBelka.bottom) / 2; 
				area.top = (area.bottom - cardSize.y)-6*dx;

				upperLine = area.top + dx*2;
				downLine = area.bottom - 2*dx;
			}
			initialised = true; 
		}
	}
}
