package testsoft.info.free358;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

public class PrivDraw extends View {
	private int dx2;
	private int iWidth,iHeight;
	private Point chooseBtt[] = new Point [6];
	private Rect infoBelka = new Rect (0,0,0,0);
	private TCard karty[];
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
			coObrano[player][nrkoloru] = juzzagrany != true ? 0 :1; 
		}
		public void zainicjuj (int w, int h,int O) {
			initialise (w,h,O);
		}

		public void setCurrent (int player, int color) {
			currentUser = player;
			currentColor = color;
		}
		public void initialise (int width,int height, int Orientation) {
			System.out.println("Obrane:initialising:"+width+":"+height+"|"+Orientation);
			int dx = width / 20;
			int dy = height / 10;
			if (Orientation == Configuration.ORIENTATION_LANDSCAPE) {
				area.top = dy*2;
				area.bottom = dy * 8;
				// The area is 6*dy tall and 7/4 of that wide, centred. Example: height 480 gives
				// top 96, bottom 384 and width 504.
				area.left = width/2 - (int)(3.5*(area.height() / 4));
				area.right = area.left + 7 * (area.height()/4);
			}
			else {
				// In portrait the area is 8*dx tall and 14*dx wide around the screen centre.
				area.top = height/2 - dx * 5;
				area.bottom = area.top + dx*8;
				area.left = width/2 - dx * 7;
				area.right = width/2 +  dx * 7;
			}
			// Six rows fit the area height. The margin is half a row.
			odstep = area.height() / 6;
			margin = odstep / 2;
			initialised = true;
			
			
		}
	}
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
		    // Reads strings through the enclosing view's resources.
		    tx_contract = getResources().getString(R.string.s_contract);
	    	tx_more = getResources().getString(R.string.s_more);
	    	tx_less = getResources().getString(R.string.s_less);
			initialised = true;
		}
		/**
		 * Only ktoObral 0, 1 and 2 set a goal. Any other value keeps the previous ileMamZebrac and
		 * iconIndex, but granyKolor and collectMore still change.
		 */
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
		public void initialise (int width, int height, int Orientation) {
			// This is integer division, so 480 wide gives dx 19.
			int dx = (int) Math.ceil(width/25);
			int yn = dx *2;
			int xn = width>height ? height-dx*2 : width-dx*2; 
			// The select box is a square centred on the screen, with a ninth of the shorter side
			// left at each end.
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
			// Minimums keep the rows apart on very small screens.
			if (yn<5) yn=5;
			if (dx < 14) dx=14; 
			chooseBtt[0].y = bttSelect.top + dx;
			chooseBtt[2].y = bttSelect.bottom - yn;
			// Row 1 sits two dx above row 2. The colour icon fills the gap above it, and the goal
			// icon fills the gap below it.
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
			// The goal icon is square and right-aligned.
			iconGoal.left = iconGoal.right - iconGoal.height();
			dx = (chooseBtt[2].y - chooseBtt[1].y) / 4;
			fontGoal = dx;
		}
	}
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
				// Three compare-and-swap passes sort punkty descending and carry the player
				// indexes in kolejnosc; strict "<" keeps equal scores in player order.
				visible = false; 
			}
			created = true;  
		}
		public void displayTabelkaDuringGame () {
			visible = true;
			setReturn ("PLAY");
		}
		public void setReturn (String s) {
			// Matching ignores case. An unknown word leaves returnToMode unchanged.
			String s1 = s.toUpperCase();
			if (s1.equals("BACK")) returnToMode = 0;
			if (s1.equals("PLAY")) returnToMode = 3;
			if (s1.equals("RESULTS")) returnToMode = 4;
			if (s1.equals("FINISH")) returnToMode = 5;
		}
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
			// kol keeps the unsorted scores, so ties are found by player index. Example: 5,5,2
			// gives places 1,1,2; 3,1,1 gives 1,2,2; 4,4,4 gives 1,1,1.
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
		public int getPlaceColor (int numerMiejsca) { 
			int kolor = 0xffffff00;
			// Place 1, and any other value, keeps the default color.
			if (miejsce[numerMiejsca] == 2) kolor = Color.LTGRAY;
			if (miejsce[numerMiejsca] == 3) kolor = Color.rgb(200,190,100);
			return kolor;
		}
		public int getPlaceTop (int numerMiejsca) {
			// Each lower place starts one ninth of the box height further down.
			int dx = bttSelect.height() / 9;
			int pos = bttSelect.top + dx*3;
			if (miejsce[numerMiejsca] == 2) pos += dx * 1;
			if (miejsce[numerMiejsca] == 3) pos += dx * 2;
			return pos;			
		}
		public int getMiejsce (int numer) {
			// Only values above 2 are clamped. A negative index throws.
			int miejsce2 = numer;
			if (miejsce2 >2) miejsce2 = 2;
			return miejsce[miejsce2];
		}
		public String getPunkty (int numerMiejsca) {
			// After ustalKolejnosc this index is a place, not a player. Only positive scores get a
			// "+".
			String p = ""+punkty[numerMiejsca];
			if (punkty[numerMiejsca]>0) p = "+"+p;
			return p;
		}
		public void initialise (int width, int height, int Orientacja) {
			int dx = (int) Math.ceil(width/25);
			if (Orientacja == Configuration.ORIENTATION_LANDSCAPE) {
				bttSelect.top = dx;
				bttSelect.bottom = height - dx;
				// In landscape the box is 1.6 times as wide as it is tall. In portrait it is 0.6
				// times as tall as it is wide. Either way it is centred.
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
			// Rows 0..4 are one sixth of the box height apart. chooseBtt[5] keeps (0,0), and only
			// entries 1 and 2 get an x.
			for (int i=1;i<5;i++)
				 chooseBtt[i].y = chooseBtt[i-1].y + dx;
			chooseBtt[1].x = bttSelect.left + dx;
			chooseBtt[2].x = bttSelect.right - dx;
			initialised = true;  
		}
	}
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
		public int getCardX (int j) {
			// j is 1-based. Cards after wybrana move right by cardChoosenDx - cardDistanceDx.
			// Example: spacing 10, chosen 24, firstCard.x 5, wybrana 2 gives x 5, 15, 39 for j =
			// 1, 2, 3.
			int result = cardDistanceDx * (j-1) + firstCard.x;  
			int currbool = 0;
			if (wybrana > 0) currbool=1;
			if ((currbool & (j <= wybrana ? 0:1)) != 0) result += cardChoosenDx - cardDistanceDx;
			return result;
		}
		public void changeArea (int rodzaj) {
			// Areas run 0..1, or 0..2 once four cards are returned. Moving past either end wraps
			// to the other.
			int ileTu = 1;
			if (zwrocone == 4) ileTu = 2;
			if (rodzaj == 2) activeDpadArea--;
			if (rodzaj == 4) activeDpadArea++;
			if (activeDpadArea > ileTu) activeDpadArea = 0;
			if (activeDpadArea<0) activeDpadArea = ileTu;
			// Entering area 0 with returned cards points the selection at the first returned card.
			if (((activeDpadArea==0 ? 1:0) & (zwrocone>0 ? 1:0)) != 0) zwracana = 1; 
		    System.out.println("Active DPAD Area set to: "+activeDpadArea);			
		}
		public void wskazujKarte (int rodzaj) {
			// rodzaj 1 steps back and 3 steps forward. Both indexes wrap within 1..N, where N is
			// the returned count in area 0 and 20 minus that count in area 1.
			if (((activeDpadArea==0 ? 1:0) & (zwrocone>0 ? 1:0)) != 0) { //okreslamy ile kart bedzie wyrozniane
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
		public void initialise (int width, int height, int Orientation) {
			System.out.println("DisplaySize: "+width+":"+height);
			// The float cast keeps the ratio from being truncated. A square screen is then treated
			// by its actual aspect.
			float prop = (float) width / height;  //h>w -> <1
			int dx = (int) Math.ceil(width/25);
			if (Orientation == Configuration.ORIENTATION_SQUARE) {
				if (prop>=1) Orientation = Configuration.ORIENTATION_LANDSCAPE;
				if (prop<1) Orientation = Configuration.ORIENTATION_PORTRAIT;
 			}
			if (Orientation == Configuration.ORIENTATION_LANDSCAPE) {
				// Card height is 23% of the screen height, and card width is 0.6 of the card
				// height.
				cardSize.y = (int)(0.23 * height);
				cardSize.x = (int)(0.6 * cardSize.y);
				int half = dx/2;
				firstCard.x = half;
				firstCard.y = height - cardSize.y - half;
				cardDistanceDx = 1*(dx);
				cardChoosenDx = 2*dx;
				int szer = (firstCard.y - dx*2)/2;
				int wys = height/8;
				tableArea.top = wys+half;
				tableArea.bottom = (tableArea.top + cardSize.y + half + firstCard.y) / 2;
				tableArea.left = half;
				tableArea.right = (int) (width * 0.7);
				// Only slots 1..4 are laid out, one card width plus half a dx apart. Slot 0 stays
				// at (0,0).
				wyrzuconePos[1].y = tableArea.top + half;
				wyrzuconePos[1].x = tableArea.left + half;
				for (int i=2;i<5;i++) {
					wyrzuconePos[i].y = wyrzuconePos[1].y;
					wyrzuconePos[i].x = wyrzuconePos[i-1].x + cardSize.x + half;
				}
				bttSelect.top = tableArea.top;
				bttSelect.bottom = tableArea.bottom;
				// The buttons sit to the right of the table in landscape and below the hand in
				// portrait.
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
		public void setCard (int nr, TCard k) {
			if (nr<1) nr = 1;
			if (nr>4) nr = 4;
			// nr is clamped to 1..4, so this method never writes karty[0].
			karty[nr].copyCard(k);
		}
		public void initialise (int width, int height, int Orientation) {
			int dx = (int) Math.ceil(width/25);
			int szer = 6*dx + 4*cardSize.x + 4;
			area.left = (width - szer)/2;
			area.right = area.left + szer;
			szer = cardSize.y + 5*dx;
			area.top = (height - szer)/2 + dx;
			area.bottom = area.top + szer;
			// These lines fill the enclosing view's infoBelka, not this class's infobelka.
			infoBelka.top = 0;
			infoBelka.left = 0;
			infoBelka.right = width;
			if (Orientation == Configuration.ORIENTATION_LANDSCAPE) {
				infoBelka.bottom = height/7;
				cardSize.y = height/4;
				cardSize.x = (int)(0.6 * cardSize.y);
				
				// The gap is a quarter of the card width. Example: height 480 gives card 72x120,
				// gap 18, area bottom 388 and top 160.
				dx = cardSize.x/4;
				szer = dx*7 +  4 * cardSize.x;
				int wys = infoBelka.bottom + (6*dx+cardSize.y);

				// This centres the info bar plus the area vertically.
				area.bottom = height - (height - wys) / 2; 
				area.top = (area.bottom - cardSize.y)-6*dx;
				area.left = (width-szer)/2;
				area.right = area.left + szer;
				// The guide lines sit two gaps inside the area edges.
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

				// Whatever width the four cards leave is split into seven equal gaps.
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
