package testsoft.info.free358;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.widget.Toast;

public class PrivDraw extends View {
    
	private GraphActivity rodzic;
	public int granyKolor=2;		// Current game color
	public int graUser=0;
	private int gameMode=2;			// Current game type
	private int gameAction=0;		// Current action within the game mode
	public int timerActionValue=0;	// When > 0 it is returned by performTimerAction
	public int testowanie=0;		// TEST MODE > 0 : show information 
	private int testInt=0;           
	private int naStole=0;	    	// cards on table	
	public int cCount=20;			// Number of cards to play with - may be changed
	private int iHeight,iWidth;		// Current screen (Canvas) sizes
	private boolean zainicjowany=false;		// is set after inicialise
	public Point screenSize;
	private Point cardSize=new Point(0,0);	// single card size
	public int chooseEnable[]=new int[22];
	private Rect infoBelka=new Rect(0,0,0,0);	// Visualisation area for Information Bar
	private Rect buttonSelect=new Rect(0,0,0,0);	// default Select button location
	private int tapX,tapY;					// last tap possition
	private int dx2;
	private Paint mPaint;					// Base painter
	private Paint gPaint;					// Marking painter
	private Paint bPaint;					// Text painter
	private Paint wPaint;					// White painter
	private Paint rPaint;					// Red painter
	private Paint cardPaint;
	private Paint bckgrPaint;
	private int backgroundColor;
	private String trace;
	private int basicFontSize;		// Base text font size
	private int middleFontSize;		// Medium font size
	private int smallFontSize;		// Small font size
	
	/**
	 * Card store by index: hand cards sit at 1..cCount, discard slots 1..4 at 25..28 (slot + 24),
	 * table slots 0..2 at 30..32 (slot + 30).
	 */
	private TCard karty[];
	// Other modules
	public TAnimator animator[];
	public TObieranie obieranie;
	public TObrano obrano;
	public TObrane obrane;
	public TTabelka tabelka;
	public TGranie granie;
	public TWyrzucanie wyrzuca;
	public TWyrzucono wyrzucil;
	public TBuyfull kupfull;

	// Game initial setup
	
	private void initialise(Canvas c) {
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
		for (int i=0;i<5;i++) animator[i].maxDlugosc=iWidth;
	    	// 1/25 of screen width
	    dx2 = (int) Math.ceil(iWidth/25);
	    infoBelka.top=0;
	    infoBelka.left=0;
	    infoBelka.right=iWidth-1;
	    // Orientation 2 is landscape. The card height is a quarter of the screen and the width is
	    // 3/5 of it. If 22 cards side by side would not fit, the width comes from the screen width
	    // instead. Example 1920x1080: dy 270 gives 162 wide, 162*22 > 1920, so 87x145. The info
	    // bar still uses dy: 54.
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
		    // Portrait cards are 3x5 units of dx2, for example 129x215 at dx2 43.
		    cardSize.x=dx2*3;
		    cardSize.y=dx2*5;
		    infoBelka.bottom=dx2*2;  
	    }
	    basicFontSize = (int) (dx2 * 1.05);
	    middleFontSize = (int) (dx2 * 0.85);
	    smallFontSize = (int) (dx2 * 0.65);
	    if (gameMode==1) {
	    	obieranie.initialise(iWidth,iHeight,uklad,gameAction);
	    	obrano.initialise(iWidth,iHeight,uklad);
	    	obrane.initialise(iWidth,iHeight,uklad);
	    }    
	    
	    if (gameMode==2) {
	    	wyrzuca.initialise(iWidth,iHeight,uklad);
	    	wyrzucil.initialise(iWidth,iHeight,uklad);
	    	dx2 = (int) Math.ceil(iWidth/25);		// 1/25 of screen width
	    	// Discard mode uses smaller basic and small fonts. middleFontSize keeps the value set
	    	// above.
	    	basicFontSize = (int) (dx2 * 0.8);
	    	smallFontSize = (int) (dx2 * 0.6);   		
	    }   
	    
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
	  * Called once per timer tick. An animator with activ 1 is still moving; activ 2 means it
	  * finished and its tag action runs exactly once, after which activ and tag are reset to 0.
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
	    			// zwrocone is raised before the index is built, so the first discarded card
	    			// lands in karty[25].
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
					int j=getCardSequence(C);
					System.out.println("2.Sequence for "+C.c+"."+C.v+" is "+j);
					System.out.println("2.Sequence = "+j+" For "+C.c+":"+C.v);
					// Walks down from 19 so every card is copied before its own slot is
					// overwritten. Hand indices j..20 move up by one to free slot j.
					for (int k=19;k>=j;k--) karty[k+1].setCard(karty[k]);
	    			karty[j].setCard(C);
	    			cCount++;
				}
				if (animator[i].tag==3) {
					TCard C=new TCard();
					C.setCard(animator[i].getCard());
					int j=getCardSequence(C);
					System.out.println("3.Sequence="+j+" For "+C.c+":"+C.v);
				}
				// The table slot is tag - 10, so tags 10..12 cover slots 0..2. naStole grows only
				// here, when the card arrives, not when the throw starts.
				if ((animator[i].tag>=10)&(animator[i].tag<=12)) {	// Card onto table slot tag-10
					int i1=animator[i].tag-10;
					int stol=animator[i].tag-10;
	    			karty[stol+30].setCard(animator[i].getCard());
	    			rodzic.backInformation(1000, animator[i].getPlayer(), 0, karty[stol+30].c, 
	    					karty[stol+30].v);
	    			naStole++;
				}
				if (animator[i].tag==20) {
					rodzic.backInformation(1, gameAction,granyKolor, 0, 0);
				}
				if (animator[i].tag==21) {
	            	// Releases the pause that gameAction 1 sets while the tag 21 animator runs.
	            	gameAction=0;		// Game can continue
					rodzic.backInformation(100, 0,granyKolor, 0, 0);
				}  
				if (animator[i].tag==40) {
					int j=animator[i].getPlayer();
					setAction(50+j);
				}
				if (animator[i].tag==50) {
	            	gameAction=0;		// Back to normal navigation
					int j=animator[i].getPlayer();
					rodzic.backInformation(1000+10, j,0, 0, 0);
				}
				animator[i].tag=0;		// turn off
			}
		}
	if (timerActionValue>0) v=timerActionValue;
	return v;	
    }
	
   
	public void startPolozenieKarty(int kto, int jakoGraczNr, TCard karta) {
		// Animates karta from the hand of player kto onto table slot jakoGraczNr
		int j=getFreeAnimator();
		// The start point is copied, so the animator never holds the player's hand position object
		// itself.
		Point od=new Point(granie.userCards[kto]);
		animator[j].setAnimator(od, granie.cardOnTable[jakoGraczNr],1500, 10+jakoGraczNr);
		animator[j].setCard(karta.c, karta.v);
	}

	
	private void animatorOff(int tag1, int tag2) {
		// Turns off animators tagged tag1..tag2 - don't call finish procedure
		int tstart=tag1,tend=tag2;
		// A lower bound above the upper one means a single tag, so animatorOff(21, 0) stops only
		// tag 21. activ goes to 0, never 2, so performTimerAction skips the finish action.
		if (tend<tstart) tend=tstart;
		for (int i=0 ;i<5; i++)
			for (int t=tstart; t<=tend; t++) {
				if (animator[i].tag==t) {
					animator[i].activ=0;
					animator[i].tag=0;
				}
			}
	}
	
	public void myMouseDown(int x,int y) {
		trace="MouseDown";
		int k,j;
		if (zainicjowany) {
	   
		if (gameMode==1) {		// Etap WYBORU KOLORU - zaznaczanie i odznaczanie
			if (gameAction==0) {
				for (int i=0; i<6; i++)
				if (inArea(x,y,obieranie.chooseBtt[i],obieranie.chooseSize)) {
				// chooseEnable states: 0 disabled, 1 off, 3 on. k keeps the value from before the
				// tap. When it was 3, the block below turns the colour off again and granyKolor
				// becomes 0, so tapping the chosen colour deselects it.
				k=obieranie.chooseEnable[i];
				// 0 - not Enable
			    // 1 - off    -> 3
			    // 3 - on     -> 1
				if (k>0) {
				// Select this color and turn off all others
				for (j=0; j<6; j++)
					if (obieranie.chooseEnable[j]>0) obieranie.chooseEnable[j]=1;
				obieranie.chooseEnable[i]=3;
				if (i>1) {
					// Buttons 2..5 map to colours 4..1, and buttons 0 and 1 map to colours 5 and
					// 6.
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
				j=wyrzuca.firstCard.x; k=0;
				// Loop to find card under finger position - take care for highlighted card
				while (x>j) {
					k++;
					if (k==wyrzuca.wyrozniona) j+=wyrzuca.cardChoosenDx;
					else
					if (k==cCount) j+=cardSize.x; else j+=wyrzuca.cardDistanceDx;
				}
				if ((k>0)&(k<=cCount)) wyrzuca.wyrozniona=k;
				trace="Obliczenia k:j"+k+":"+j+" ltop="+wyrzuca.firstCard.y;
				tapX=x; tapY=y;
			}
			// Sprawdzany czy zwracamy jakas karte -
			// naliczamy je od mniejszej strony bo sa teraz rownolegle i moga
			// sie czesciowo nachodzic
			j=0;
			// Slots can overlap, so the highest slot under the finger wins. Only slots that
			// already hold a card (at most zwrocone) can be picked.
			for (int i=1; i<5; i++) 
				if (inArea(x, y, wyrzuca.wyrzuconePos[i], cardSize))
					j=i;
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
			if (y>=granie.firstCard.y) {
				j=granie.firstCard.x; k=0;
				// Loop to find card under finger position
				while (x>j) {
					k++;
					if (k==granie.wyrozniona) j+=granie.selectedDx;
					else
					if (k==cCount) j+= granie.nextCardDx*4; else j+=granie.nextCardDx;
				}
				// Only cards that chooseEnable marks with 1 can be highlighted in play.
				if ((k>0)&(k<=cCount)&(k<23)) if (chooseEnable[k]==1) granie.wyrozniona=k;
				trace="Obliczenia k:j"+k+":"+j+" ltop="+granie.firstCard.y;
				tapX=x; tapY=y;
			}
			if (obrane.visible&(obrane.area.contains(x, y)))
				setDisplayObrane(false);
			if (tabelka.visible&(tabelka.bttSelect.contains(x, y)))
				setDisplayTabelka(false);
			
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
	

	private void setDisplayTabelka(boolean show) {
		if (show) {
			// The game timer is stopped while the overlay is shown and restarted when it is
			// hidden.
			rodzic.setTimer(false);
			tabelka.visible=true;
			granie.iconPlaceState=0;
		} else {
			tabelka.visible=false;
			rodzic.setTimer(true);
			granie.iconPlaceState=0;
		}
		
	}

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
	
	public void myMouseUp(int x,int y) {
		boolean inArea;
		// Every branch only fills these values. A single backInformation at the end reports them,
		// and only when bi_id > 0.
		int bi_id=0, bi_player=0, bi_nr=0, bi_color=0, bi_value=0;
		
		if (zainicjowany) {
		trace="MouseUp";
		if (gameMode==1) {	// OBIERANIE Etap WYBORU KOLORU potwierdzenie
			
			if (gameAction==0){
				// Test obszaru DONE 
				inArea=inArea(x, y, obieranie.bttSelect);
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
			// A card is discarded only while fewer than 4 slots are used and it is released over
			// the table. Its value is put into the animator before the hand is shifted left over
			// it. The tag 1 finish then stores it in the next discard slot.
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
					// Tag 3 only animates the return. The card never left karty, so nothing
					// changes when it finishes.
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
					// The hand position is found before the discard slots are shifted left. The
					// tag 2 finish inserts the card into the hand and raises cCount.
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
					// Tag 4 has no finish action, because the card data is still in its slot.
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
				if (inArea(x,y,granie.tableArea)) { 
				//Card to Table
					int j=getFreeAnimator();
					Point p=new Point(x,y);
					// The target is the next free table slot. chooseEnable is cleared afterwards,
					// so no further card can be picked until it is filled again.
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
				// Returns at once. No report is pending in this mode.
				setDisplayTabelka(true); tabelka.setReturn("PLAY"); return;
			}
		}
		
		if (gameMode==4) {		// TABELKA REKORDOW
			if (inArea(x,y,tabelka.bttSelect)) {
				if (tabelka.returnToMode==0) bi_id=1100;
				if (tabelka.returnToMode==5) bi_id=1105;
				// Return mode 4 only switches the table to its finish view and reports nothing.
				if (tabelka.returnToMode==4) {
					tabelka.setReturn("FINISH");
					tabelka.displayMode=1;
					}
				
			}
		} 
		if (gameMode==5) {		// TRYB KUP  RESZTA
			if (inArea(x,y,kupfull.area)) {
				int i=kupfull.mouseClick(x,y);
				if (i>0) bi_id=1106;
			    // bi_nr is set even when the click result is 0, but it is only reported when the
			    // result is positive.
			    bi_nr=i;
			}
		} 
	
		//informujemy GraphActivity o dokonanym wybor
		if (bi_id>0) {
			rodzic.backInformation(bi_id, bi_player, bi_nr, bi_color, bi_value);
		}
		}
	}
	
}
