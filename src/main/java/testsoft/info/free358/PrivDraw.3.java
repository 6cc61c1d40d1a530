package testsoft.info.free358;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

public class PrivDraw extends View {
	private GraphActivity rodzic;
	public int granyKolor = 2;
	public int graUser = 0;
	public int numerGry = 1;
	private String[] userNames = new String[3]; // Nazwy graczy w Grze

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
	public int beforeDraw = 0;
	//0-nie wykonuj zadnch operacji przed drawem
	//>0 kod operacji do wykonania przed draw

	private int naStole = 0;

	public int cCount = 20; // liczba kart w ręce

	private boolean zainicjowany = false;
	// ----- zmienne graficzne
	private Point cardSize = new Point(0, 0);
	public int[] chooseEnable = new int[22]; // 1 = karta może zostać wybrana do zagrania
	private String trace;

	private int tapX, tapY;

	private Bitmap[] obrazek;

	// ----------------- obiekty ;-)
	private Paint bckgrPaint; // tło calego ekranu
	private int iWidth; // szerokosc dostepnej przestrzeni
	private int iHeight; // wysokość dostepnej przestrzeni

	private int basicFontSize;

	private TCard[] karty;

	public TAnimator[] animator;

	public TObieranie obieranie;
	public TObrano obrano;
	public TObrane obrane;
	public TTabelka tabelka;
	public TGranie granie;
	public TWyrzucanie wyrzuca;
	public TWyrzucono wyrzucil;
	public TBuyfull kupfull;

	public int oldX, doX, oldY, doY;

	public void keyAction(int opcja) {
		// kody klawiszy: 1,3 = wybór, 2,4 = zmiana obszaru, 5 = zatwierdzenie
		if (gameMode == 1) {
			if (gameAction == 0) {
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
					   // The card must be handed to the animator before the shift below overwrites
					   // its slot.
					   animator[nrAnim].setCard(karty[wyrzuca.zwracana+24].c,karty[wyrzuca.zwracana+24].v);
					   // Returned cards sit in karty[25..28] (slot 24+k for position k). Later
					   // ones move down one place to close the gap.
					   for (ii=wyrzuca.zwracana;ii<4;ii++) karty[ii+24].setCard(karty[ii+25]);
					   wyrzuca.zwrocone--;
					   // Keep zwracana within 1..zwrocone. When none are left, clear it and move
					   // focus away from that area.
					   if (wyrzuca.zwrocone>0) { if (wyrzuca.zwracana>wyrzuca.zwrocone) wyrzuca.zwracana--;} else {wyrzuca.zwracana=0;wyrzuca.changeArea(4);}
				   }
				  
				  // At most four cards can be set aside. The next one flies to position
				  // zwrocone+1.
				  if ((wyrzuca.activeDpadArea==1)&(wyrzuca.wyrozniona>0)&(wyrzuca.zwrocone<4)) {
					   cCount--;
					   int nrAnim=getFreeAnimator();  
					   int px=wyrzuca.firstCard.x+wyrzuca.cardDistanceDx*wyrzuca.wyrozniona;
					   int py=wyrzuca.firstCard.y;
					   Point from = new Point( px,py );
					   animator[nrAnim].setAnimator(from,wyrzuca.wyrzuconePos[wyrzuca.zwrocone+1],2000,1);
					   animator[nrAnim].setCard(karty[wyrzuca.wyrozniona].c,karty[wyrzuca.wyrozniona].v);
					   // Close the gap in the hand (slots 1..21) by shifting the following cards
					   // left.
					   for (int ii=wyrzuca.wyrozniona;ii<21;ii++) karty[ii].setCard(karty[ii+1]);
					   // cCount was already lowered, so removing the last card moves the highlight
					   // onto the new last card.
					   if (wyrzuca.wyrozniona>cCount) wyrzuca.wyrozniona--;
					   wyrzuca.paintSelected=0;
				  };
				  if ((wyrzuca.activeDpadArea==2)&(wyrzuca.zwrocone==4)) rodzic.backInformation(100,0,4,0,0);
				  // Zeroing opcja stops later mode blocks in this same call from reacting to the
				  // same key.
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
				if (obrane.visible) {setDisplayObrane(false);opcja=0;}
				if (tabelka.visible) {
					setDisplayTabelka(false);
					opcja=0;
				}
			}
			// While an overlay is shown, every other key is swallowed.
			if (obrane.visible|tabelka.visible) {opcja=0;} else {
			//normal mode of running
			if ((opcja==3)|(opcja==1)) {
				if (granie.activeDpadArea==0) {granie.wybierzKarte(opcja);} else {granie.changeArea(opcja);};
			}
			if ((opcja==4)|(opcja==2)) {granie.changeArea(opcja);}
			if    ((opcja==5))  {
				if (granie.activeDpadArea==2) {setDisplayTabelka(true);tabelka.setReturn("PLAY");}
				if (granie.activeDpadArea==1) {setDisplayObrane(true);};
				//kładace kartki
				if ((granie.activeDpadArea==0)&(granie.wyrozniona>0)) {
					int nrAnim=getFreeAnimator();
					// Hand positions are 1-based, so card n is drawn (n-1) steps right of
					// firstCard.
					int px= granie.wyrozniona-1;     
					px=granie.firstCard.x+px*granie.nextCardDx;
					int py=granie.firstCard.y;
					Point from = new Point( px,py );
					// The animation kind carries the table slot as naStole+10.
					animator[nrAnim].setAnimator(from,granie.cardOnTable[naStole],2000,naStole+10);
					animator[nrAnim].setPlayer(0);
					animator[nrAnim].setCard(karty[granie.wyrozniona].c,karty[granie.wyrozniona].v);
					
					//Usuwanie karty zagranej z ekranki
					int ii;
				    for (ii=granie.wyrozniona;ii<21;ii++) karty[ii].setCard(karty[ii+1]);
					cCount--;
					granie.wyrozniona=0;
					// After playing, every card stays unplayable until chooseEnable is filled
					// again.
					for (ii=1;ii<21;ii++) chooseEnable[ii]=0;
				};			 
				opcja=0;
			 }
			}
			}
		if ((gameMode==4)&(opcja==5)) {
			//Tabelka
			int b=0;
			if (tabelka.returnToMode==0) b=1100;
			if (tabelka.returnToMode==5) b=1105;
			// Final table: no report to rodzic, only a switch of the table's display.
			if (tabelka.returnToMode==4) {tabelka.setReturn("FINISH");tabelka.displayMode=1;}
			if (b>0) rodzic.backInformation(b,0,0,0,0);
		}

		if (gameMode==5) {
			if (opcja < 5) kupfull.dpadMove(1); //tylko zmiana przycisku
			if (opcja == 5) {
				int b = kupfull.activeButton;
				int returnCode = kupfull.returnCode;
				if (b>0) rodzic.backInformation(1106, returnCode, b, 0,0);
			}
		}
	
	}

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
	
	public void myMouseMove(int X, int Y) {
	  if (zainicjowany) {	
		trace = "MouseMv";
	  if (gameMode==2) {
		// The move counts as vertical only when dy exceeds twice dx.
		if (Math.abs((tapX-X)*2)<Math.abs(tapY-Y)) {
			//pionowo
			if (Y<wyrzuca.firstCard.y) wyrzuca.paintSelected=1; else wyrzuca.paintSelected=0;
		} else {
			int k,j;
			if (Y>wyrzuca.firstCard.y) {
			// Walk right from the first card, one card per step. The highlighted card takes
			// cardChoosenDx and the last card its full width. k ends as the 1-based card under X,
			// or 0 left of the first.
			j=wyrzuca.firstCard.x;k=0;
			while (X>j) {k++;
			 if (k==wyrzuca.wyrozniona)  j=j+wyrzuca.cardChoosenDx; else
			 if (k==cCount)  j=j+cardSize.x; else
			 j=j+wyrzuca.cardDistanceDx;
			}
			if ((0<k)&(k<=cCount)) wyrzuca.wyrozniona=k;
			trace="Obliczenia k:j"+k+":"+j+" ltop="+wyrzuca.firstCard.y;
			// The reference point moves only on horizontal moves over the hand.
			tapX=X;tapY=Y;
			}
			// Hit test on the four set-aside positions. Only the first zwrocone of them can be
			// picked.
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
				if ((0<k)&(k<=cCount)&(chooseEnable[k]==1)) granie.wyrozniona=k;
				trace="Obliczenia k:j"+k+":"+j;
				tapX=X;tapY=Y;
				}
			}
			
			if (granie.iconGames.contains(X,Y)) granie.iconGamesState=1; else granie.iconGamesState=0;
			if (granie.iconPlace.contains(X,Y)) granie.iconPlaceState=1; else granie.iconPlaceState=0;
			}
		if (gameMode==5) {kupfull.mouseMove(X,Y);}
		}
	}

	private int getCardX(int wsk) {
		//zwraca x karty o pozycji na ekranie
		int r=granie.nextCardDx*(wsk-1)+granie.firstCard.x;
		// Cards right of the highlight are pushed by the extra width of the highlighted card. With
		// firstCard.x=10, nextCardDx=30, wsk=3 the result is 70. With wyrozniona=2 and
		// selectedDx=50 it becomes 90.
		if ((granie.wyrozniona>0)& (wsk>granie.wyrozniona)) r=r+granie.selectedDx-granie.nextCardDx;
	return(r);
  	}
	
	private int getCardSequence(TCard k) {
		// zwraca kolejność karty lukanej w kupcie 
		int r=0;
		// Cards are ranked by c*16+v; c=2, v=5 gives 37. The result is one past the last hand slot
		// whose key is higher, so the hand is assumed sorted descending. Keys 50,40,30 with w=35
		// give 3, and an empty hand gives 1.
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
		// This stays 0 on every path, so onDraw clears beforeDraw and each request runs exactly
		// once.
		int wynik=0;

		Point from = new Point(0,0);
		Point to = new Point(0,0);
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
		if ((opcja<=42)&(opcja>=40)) {
			int nrAnim=getFreeAnimator();
			from.set(0,0);
			to.set(0,0);
			animator[nrAnim].setPlayer(opcja-40);
			// A pause is a 1000 ms animation of kind 40 with no movement.
			animator[nrAnim].setAnimator(to,from,1000,40);
			System.out.println("PAUSE "+opcja);
		}

		if ((opcja<=52)&(opcja>=50)) {
			//zbieranie kart ze stołu do gracza 50+nruser
			i=opcja-50;
			int nrAnim=getFreeAnimator();
			from.set(granie.userCards[i].x,granie.userCards[i].y);
			naStole=0;
			// Collecting always starts from table slot 0 and runs from the table to the player, so
			// from and to are swapped.
			to.set(granie.cardOnTable[naStole].x,granie.cardOnTable[naStole].y);
			animator[nrAnim].setPlayer(i);
			animator[nrAnim].setCard(0,0);
			animator[nrAnim].setAnimator(to,from,1500,50); 
			System.out.println("Start A "+from.x+":"+from.y+" to "+to.x+":"+to.y);
			// Clear the three table slots karty[30..32].
			for (i=0;i<3;i++) {
			 karty[i+30].c=0;
			}
			wynik=0;
		}
		if ((opcja<=32)&(opcja>=30)) {
			//ruch 1 na stół, operacja 30+nruser
			i=opcja-30;
			int nrAnim=getFreeAnimator();
			from.set(granie.userNamePos[i].x,granie.userNamePos[i].y);
			if (i==2) from.set(granie.userCards[2].x,granie.userCards[2].y);
			// Clamp so cardOnTable is never indexed past 3.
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

	@Override
	public void onDraw(Canvas canvas) {
		//Draw main
		super.onDraw(canvas);

		// Layout is built on the first draw. Mouse moves are ignored until then.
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
				// Overlays are drawn after the game screen so they appear on top.
				if (obrane.visible)     drawObrane(canvas);
				if (tabelka.visible)    drawTabelka(canvas);
				break;
	case 4: drawTabelka(canvas);
	        break;
	case 5: drawKupFull(canvas);
	          break;
		    }
	}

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
	// Shrinking by one pixel leaves a black frame around the white bar.
	r.top++; r.left++; r.right--; r.bottom--;
	
	p.setColor(0xffffffff);
	canvas.drawRect(r,p);
	j=r.height()-4;
	r.top +=2; r.left +=2; r.bottom -=2;
	// The colour icon is a square as tall as the inner bar.
	r.right = r.left + j;
	canvas.drawBitmap(obrazek[granyKolor],null,r,p);
	i=infoBelka.width()/2;
	p.setColor(0xff444444);
	p.setStyle(Paint.Style.FILL);
	p.setTypeface(Typeface.SANS_SERIF);
	p.setTextSize(basicFontSize+1);
	// draw name user
	p.getTextBounds(userNames[graUser],0,userNames[graUser].length(), r);
	// Centre the player name horizontally and vertically in the bar.
	j = r.width()/2; i = i - j; j = (infoBelka.height()-r.height())/2;
	canvas.drawText(userNames[graUser],infoBelka.left+i,infoBelka.bottom-j,p);
	// Measuring with an extra "m" keeps the game number one letter clear of the right edge.
	p.getTextBounds(sGame + "m", 0, sGame.length()+1, r);
	i = r.width();
	canvas.drawText(sGame,infoBelka.right -i,infoBelka.bottom-j,p);
	
	
	}

}
