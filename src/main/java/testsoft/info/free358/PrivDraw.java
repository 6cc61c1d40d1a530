package testsoft.info.free358;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class PrivDraw extends View {
	private int dx2;
	private int iHeight;
	private int iWidth;
	private GraphActivity rodzic;
	private int tapX;
	private int tapY;
	public int aktywny = 1;
	public int granyKolor = 2;
	public int graUser = 0;
	public int numerGry = 1;
	private String[] userNames = new String[3];
	private String[] chooseName = { "0", "Trefl", "Karo", "Kier", "Pik",
			"Null", "No Trumph" };
	public Konfiguracja cfg = new Konfiguracja();

	private int gameMode = 2;
	private int gameAction = 0;
	public int timerActionValue = 0;
	public int beforeDraw = 0;

	public int testowanie = 0;
	public String testText1 = "";
	public String testText2 = "";
	private int testInt = 0;
	private int naStole = 0;

	public int cCount = 20;
	private boolean zainicjowany = false;
	private Point cardSize = new Point(0, 0);
	private Point[] chooseBtt = new Point[6];
	private Point[] userName = new Point[3];
	private Point[] cardTable = new Point[3];
	private int[] zbiorki = new int[3];
	public int[] chooseEnable = new int[22];
	private Rect infoBelka = new Rect(0, 0, 0, 0);
	private Rect buttonSelect = new Rect(0, 0, 0, 0);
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
	public TAnimator[] animator = new TAnimator[5];
	public TObieranie obieranie = new TObieranie();
	public TObrano obrano = new TObrano();
	public TObrane obrane = new TObrane();
	public TTabelka tabelka = new TTabelka();
	public TGranie granie = new TGranie();
	public TWyrzucanie wyrzuca = new TWyrzucanie();
	public TWyrzucono wyrzucil = new TWyrzucono();
	public TBuyfull kupfull = new TBuyfull();

	public int oldX, oldY, doX, doY;
	private Bitmap[] obrazek;
	private Bitmap[] karten;
	private Bitmap[] pfeile;

	public PrivDraw(Context context) {
		super(context);
		System.out.print("2xcreate...");
	}

	/**
	 * Konstruktor uruchomiony, gdy widok jest tworzony z layoutu xml.
	 **/
	public PrivDraw(Context context, AttributeSet attrs) {
		super(context, attrs);
		Resources r = this.getContext().getResources();

		this.oldX = 10;
		this.doX = 50;
		this.oldY = 10;
		this.doY = 50;
		// i <= 5 fills all six chooseBtt slots.
		for (int i = 0; i <= 5; i++) {this.chooseBtt[i] = new Point(0, 0);}
		for (int i = 0; i < 3; i++) {this.userName[i] = new Point(0, 0);}
		for (int i = 0; i < 3; i++) {this.cardTable[i] = new Point(0, 0);}

		for (int i = 0; i < 5; i++) {this.animator[i] = new TAnimator();}
		// Only indexes 1-8 and 10-30 are filled below, so 0, 9 and 31 stay null.
		this.obrazek = new Bitmap[32];
		this.karten = new Bitmap[13];
		// pfeile uses indexes 1-4 and karten uses 0-11, so pfeile[0] and karten[12] stay null.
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

		loadResImage(10, R.drawable.less3);
		loadResImage(11, R.drawable.less5);
		loadResImage(12, R.drawable.less8);

		loadResImage(13, R.drawable.more3);
		loadResImage(14, R.drawable.more5);
		loadResImage(15, R.drawable.more8);

		loadResImage(16, R.drawable.progress);
		loadResImage(17, R.drawable.cancel);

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

		loadResImage(28, R.drawable.points_low);
		loadResImage(29, R.drawable.points_null);
		loadResImage(30, R.drawable.points_up);

		pfeile[1] = BitmapFactory.decodeResource(getResources(),R.drawable.pfeil1);
		pfeile[2] = BitmapFactory.decodeResource(getResources(),R.drawable.pfeil2);
		pfeile[3] = BitmapFactory.decodeResource(getResources(),R.drawable.pfeil3);
		pfeile[4] = BitmapFactory.decodeResource(getResources(),R.drawable.pfeil4);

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
		// Fills cards 1-34 and leaves index 0 null. Cards 1-13 get colour 4 with values 14 down to
		// 2, cards 14-26 get colour 3, and cards 27-31 get colour 2 with values 14 to 10. Cards
		// 32-34 are forced to colour 0 and keep values 9, 8 and 7.
		for (int x = 1; x < 35; x++) {
			this.karty[x] = new TCard();
			this.karty[x].c = c;
			if (x > 31) {
				this.karty[x].c = 0;
			}
			this.karty[x].v = v;
			// The value wraps after 2, so each colour has 13 cards.
			if (--v == 1) {
				v = 14;
				c--;
			}
		}
		System.out.println("PrintDraw:Creator(Context,Atributes)");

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
		// intemp starts at 1, so chooseName[0] keeps "0". Each comma closes one name, and more
		// than five commas would write past index 6 and throw.
		int intemp = 1, lineritemp = -1;
		for (int i = 0; i < tempstr.length(); i++) {
			char checkint = tempstr.charAt(i);
			if (checkint == ',') {
				this.chooseName[intemp] = tempstr.substring(lineritemp + 1, i);
				lineritemp = i;
				intemp++;
			}
		}
		// The text after the last comma fills the next slot, or the whole string if there is no
		// comma. For example, "A,B" sets [1]=A and [2]=B and leaves [3]-[6] at their defaults.
		this.chooseName[intemp] = tempstr.substring(lineritemp + 1);
		System.out.println("Local.Colors[651]: " + this.chooseName[6] + "/"+ this.chooseName[5] + "/" + this.chooseName[1] + " of: "+ tempstr);
	}

	public void cleanImages() {
		// A recycled bitmap can no longer be drawn, so call this only after the view stops
		// drawing. Indexes 28-30, karten and pfeile are not touched here.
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

	private void loadResImage(int dest, int resid) {
		obrazek[dest] = BitmapFactory.decodeResource(this.getResources(), resid);
	}

	public void setParent(GraphActivity p) {
		this.rodzic = p;
	}

	public void setZbiorki(int x, int value) {
		// Only the upper bound is checked, so a negative x still throws.
		if (x < 3) {this.zbiorki[x] = value;}
	}

	public int getZbiorki(int x) {
		return this.zbiorki[x];
	}

	public void addZbiorki(int x) {
		if (x < 3) {this.zbiorki[x] = this.zbiorki[x] + 1;}
	}

	public void setWyniki(int rodzaj, int a1, int a2, int a3) {
		// Any rodzaj above 1 goes to column 1, and a negative one throws.
		if (rodzaj > 1) {rodzaj = 1;}
		this.wyniki[0][rodzaj] = a1;
		this.wyniki[1][rodzaj] = a2;
		this.wyniki[2][rodzaj] = a3;
	}

	public int getFreeAnimator() {
		int znalezione = -1;
		// The scan runs downward and keeps overwriting, so the lowest free index wins. It returns
		// -1 when all five are busy.
		for (int i = 4; i >= 0; i--) {
			if (this.animator[i].activ == 0) {znalezione = i;}
		}
		return znalezione;
	}

	public void setCardValue(int index, TCard value) {
		this.karty[index].setCard(value);
	}

	public void setCardValue(int index, int c, int v) {
		this.karty[index].setCard(c, v);
	}

	/**
	 * typ 1 reads karty directly, typ 2 adds 24 and typ 3 adds 30. Any other typ returns a fresh
	 * card that is not in the table. The returned card is the stored object, so changing it
	 * changes karty.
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

	public void setPlayers(String u0, String u1, String u2) {
		userNames[0] = u0;
		// An empty u1 or u2 keeps the previous name, while u0 is always replaced.
		if (!"".equals(u1)) {userNames[1] = u1;}
		if (!"".equals(u2)) {userNames[2] = u2;}
	}

	public void setMode(String rodzaj) { // (1-chose/2-wyrzuc/3-play/4-stol/5-buy)
		System.out.println("MODE ustalam na: " + rodzaj);
		// The non-short-circuit | calls equals on every alias, and a null rodzaj throws.
		if ((rodzaj.equals("1")) | (rodzaj.equals("chose") | (rodzaj.equals("wybierz")))) {
			gameMode = 1;
			this.obieranie.activeDpadArea = 0;
			this.obieranie.obrane = -1;
			this.granyKolor = 0;
		}
		if ((rodzaj.equals("2")) | (rodzaj.equals("wyrzuc") | (rodzaj.equals("return")))) {
			gameMode = 2;
			cCount = 20;
			this.wyrzuca.wybrana = 0;
			this.wyrzuca.wyrozniona = 0;
			if (this.cfg.dpad_enable) {this.wyrzuca.wyrozniona = 1;}
			this.wyrzuca.zwrocone = 0;
			this.wyrzuca.zwracana = 0;
			this.wyrzuca.activeDpadArea = 1;
			this.wyrzuca.paintSelected = 0;
		}
		if ((rodzaj.equals("3")) | (rodzaj.equals("play") | (rodzaj.equals("game")))) {
			granie.wyrozniona = 0;
			granie.wybierzKarte(3);
			granie.paintSelected = 0;
			naStole = 0;
			cCount = 16;
			gameMode = 3;
			this.animator[0].activ = 0;
			this.animator[1].activ = 0;
		}
		if ((rodzaj.equals("4")) | (rodzaj.equals("table")) | (rodzaj.equals("stol"))) {
			granie.wyrozniona = 0;
			naStole = 0;
			gameMode = 4;
			this.tabelka.returnToMode = 0;
		}
		// Any mode other than 5, including an unknown string, stops the purchase display.
		if ((rodzaj.equals("5")) | (rodzaj.equals("trial")) | (rodzaj.equals("buy"))) {
			gameMode = 5;
			this.timerActionValue = 5;
			kupfull.startDisplay();
		} else {
			kupfull.stopDisplay();
		}
		if (rodzaj.equals("BACK")) {
		}
		// Every call resets the action and forces reinitialisation, even when no mode matched.
		gameAction = 0;
		zainicjowany = false;
	}

	/**
	 * beforeDraw changes only for a nonzero action: 11 in mode 1, 22 in mode 2, and the action
	 * itself for mode 3 actions 30-33, 40-43 and 50-53.
	 */
	public void setAction(int target) {
		gameAction = target;
		if (gameMode == 1) {
			if (gameAction == 0) {
				graUser = 0;
				if (this.cfg.dpad_enable) {this.obieranie.changeSelection(3);}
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
		zainicjowany = false;
	}

	public int getMode() {
		return gameMode;
	}

	public int getAction() {
		return gameAction;
	}

	public void setAllowedCards(int odc, int doc) {
		// Only entries 1-20 are cleared, so 0 and 21 keep their values. The range odc..doc is
		// inclusive, so doc may be at most 21, and odc > doc leaves everything cleared.
		for (int i = 1; i < 21; i++) {
			this.chooseEnable[i] = 0;
		}
		for (int i = odc; i <= doc; i++) {
			this.chooseEnable[i] = 1;
		}
	}

	public void setChooseOptions(int C, int D, int H, int S, int N, int B) {
		// The order is reversed against chooseName, with index 0 as N and 5 as C. chooseEnable and
		// obieranie receive the same values.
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

	private boolean inArea(int x, int y, Rect area) {
		boolean inArea = false;
		// The comparisons are strict, so a point on the edge counts as outside.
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

	private boolean inArea(int x, int y, Point start, Point size) {
		boolean inArea = false;
		// This uses the same strict test with the area given as a corner plus a size. For example,
		// start (10,10) with size (50,20) accepts x 11-59 and y 11-29.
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
}
