package testsoft.info.free358;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

/*
 * View that paints the game screens: the purchase dialog, the card-taking board,
 * the bidding panel and the card selection area.
 */
public class PrivDraw extends View {

	public int granyKolor = 2;
	public int graUser = 0;

	private String userNames[] = new String[3]; 
	private String chooseName[]= {"0", "Trefl", "Karo", "Kier", "Pik", "Null", "No Trumph"};

	public Konfiguracja cfg = new Konfiguracja();

		private Paint mPaint;
		
		private Paint gPaint;
		private Paint bPaint;
		private Paint wPaint;
		
		private TCard karty[];
		private int              wyrzucanieColor;

		private String tx_continue;
		private String tx_choose;
		
		public TAnimator animator[];
		public  TObieranie obieranie;
		public  TObrano    obrano;
		public  TObrane    obrane;
		public  TBuyfull kupfull;

		private Bitmap obrazek[];
		private Bitmap pfeile[];

	private void drawKupFull(Canvas c){
				
			Rect r = new Rect(kupfull.area);
			Paint paint = new Paint();
			Rect  b = new Rect(0, 0, 0, 0);
			Paint smallpaint=new Paint();
			smallpaint.setStyle(Paint.Style.FILL);
			smallpaint.setColor(Color.GRAY);
			
			paint.setColor(Color.BLACK);
			c.drawRect(r, paint);
			
			// The one-pixel inset leaves the black fill showing as a border.
			r.top+=1;
			r.left+=1;
			r.right-= 1;
			r.bottom-=1;

			
			paint.setColor(Color.WHITE);
			c.drawBitmap(kupfull.podloze, null, r,  paint);
			
			paint.setColor(Color.BLACK);
			c.drawLine(r.left, kupfull.upLine, r.right, kupfull.upLine, paint);
			c.drawLine(r.left, kupfull.dwLine, r.right, kupfull.dwLine, paint);
			
			// Title text is 75% of the header height, lifted by a sixth of that, e.g. a 40 px
			// header gives 30 px text with its baseline 5 px above upLine.
			int i=(int)( 0.75*(kupfull.upLine-r.top));
			int j=i/6;

			smallpaint.setTextSize(i);
			smallpaint.setColor(Color.BLACK);
			
			String s="358 Free version";
			smallpaint.getTextBounds(s, 0, s.length(), b);
			int x=r.left+(r.width()-b.width())/2;
			
			c.drawText(s, x, kupfull.upLine-j, smallpaint);

			// Body layout, e.g. for 100 px between the lines: y = 88, spacing 29, text 17, gap 6,
			// so the first baseline is upLine + 29.
			int y=(int)(0.88 * (kupfull.dwLine-kupfull.upLine));
			
			i=y/3; x=y/5;//i - odstep linii, x - wysokosc tekstu
			j=(i-x)/2;//odstep podpisu od glownego
			smallpaint.setTextSize(x);

			y=(int)(0.06*(kupfull.dwLine-kupfull.upLine));
			y=kupfull.upLine+y+i-j;
			// txt_update must hold at least three strings.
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
			// Buy and Cancel appear only in mode 0 and OK only in mode 2; other modes draw
			// neither.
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
			i=(int)(0.7*(double)kupfull.bttBuy.height());
			j=i/4;
			smallpaint.setTextSize(i);
			smallpaint.setColor(Color.BLACK);
			s=" "+kupfull.txt_buy;
			c.drawText(s, kupfull.bttBuy.left+j, kupfull.bttBuy.bottom-j, smallpaint);
			s=" "+kupfull.txt_cancel;
			c.drawText(s, kupfull.bttCancel.left+j, kupfull.bttCancel.bottom-j, smallpaint);
			}
			
			if(kupfull.displayMode==2){
				if(kupfull.mouseClick(0, 0)>0)
					paint.setColor(Color.WHITE);
				else
					paint.setColor(Color.LTGRAY);
				c.drawRect(kupfull.bttOK, paint);
				
				paint.setStyle(Paint.Style.STROKE);
				paint.setColor(Color.BLACK);
				c.drawRect(kupfull.bttOK, paint);
				i=(int)(0.7*(double)kupfull.bttBuy.height());
				j=i/4;
				smallpaint.setTextSize(i);
				smallpaint.setColor(Color.BLACK);
				s="OK";
				i=(int)(0.4*kupfull.bttOK.width());
				c.drawText(s, kupfull.bttOK.left+i, kupfull.bttOK.bottom-j, smallpaint);
				
			}
			
		}

		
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
			// Five lines bound four rows: an icon header and one row per user. The top line spans
			// only the six colour columns because the header has no name cell.
			for(int i=0; i<5;i++){
				int lef=obrane.area.left+obrane.margin;
				if(i == 0) lef=obrane.area.right-obrane.margin -(obrane.odstep*6);
				c.drawLine(lef, left, obrane.area.right-obrane.margin, left, paint);
				left+=obrane.odstep;
			}//pionowe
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
			// Baseline of the first name sits half a margin above the bottom of row 1, since row 0
			// holds the icons.
			int bottom=(obrane.area.top+obrane.margin+obrane.odstep*2)-txBottom;
			for(int i=0; i<3; i++){
				if(i==0)
					paint.setColor(Color.BLACK);
				else
					paint.setColor(Color.DKGRAY);
				// Every userNames entry must be set before drawing; the array starts with null
				// entries.
				c.drawText(userNames[i], obrane.area.left+obrane.margin, bottom, paint);
				bottom+=obrane.odstep;
			}
			smallpaint.setStyle(Paint.Style.FILL);
			int kolor;
			left=obrane.area.right-obrane.margin -(obrane.odstep*6)+1;
			// Column i maps to colour kolor 5, 6, 4, 3, 2, 1 for i = 0..5, so the two unnumbered
			// contracts come first; drawObieranie uses the same order for its icons.
			for(int i=0; i<6; i++){//kolumny 6 kolorów
				int top=obrane.area.top+obrane.margin;
				r.set(left, top+1, left+obrane.odstep-2, top+obrane.odstep-2);
				kolor=6-i;
				if(i==0) kolor=5;
				if(i==1) kolor=6;
				c.drawBitmap(obrazek[kolor], null, r,  mPaint);
				top+=obrane.odstep;
				// Rows 0..2 of coObrano are the three users, indexed by kolor 1..6, so each row
				// needs at least 7 entries.
				if(obrane.coObrano[0][kolor]==1){
					r.set(left, top+1, left+obrane.odstep-2, top+obrane.odstep-2);
					// The highlight bitmap goes first so the mark drawn next stays on top of it.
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
			
			// Shadow offset is 1/18 of the header height, e.g. a 54 px header gives 3 px.
			int j= (obrano.chooseBtt[0].y-obrano.bttSelect.top)/18;//poprawka o ile ma ruszyc tekst
			paint.setColor(Color.LTGRAY);
			// granyKolor must be 0..6 to index chooseName. The shadow goes first, offset one pixel
			// up-left, so the coloured text covers it.
			c.drawText(chooseName[granyKolor], r.left+4+j-1, obrano.chooseBtt[k].y-j-1, paint); // cien tekstu

			// Colours 1 and 4 are black, 2 and 3 red, 5 green, 6 blue; 0 keeps the light grey.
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
			// This sample has both ascenders and descenders, so its bounds give a full line
			// height.
			paint.getTextBounds("Yoyt", 0, 4, r2);
			// Splits the space between the two text lines into three equal gaps.
			j=(obrano.chooseBtt[2].y-obrano.chooseBtt[1].y-r2.height()*2)/3;
			String s=" "+obrano.tx_more;
			if(granyKolor==5)
				s=" "+obrano.tx_less;
			int spc=r2.height()/3;
			
			// A graUser outside 0..2 keeps ile 0 and ikona 10.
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
			 // animator needs at least 5 entries; each active one draws a 3 px bar along the panel
			 // bottom, from its left edge to the animator's x.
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
				// State 0 is crossed out, 1 and 2 are plain white (2 with a grey border), 3 is the
				// selected colour and turns on the confirm button.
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
					// Squares the cross image on the button's bottom edge.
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
			
			int j=obieranie.chooseSize.x;
			// Icon size is the shorter button side minus 6, inset 3 px, e.g. a 40x30 button gives
			// a 21 px square.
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
			// Cards 1..6 are drawn, so karty needs at least 7 entries.
			for(i=1; i<7; i++){
				drawCard(c, j, obieranie.firstCard.y, obieranie.cardSize, karty[i].c, karty[i].v, 1);
				j+=obieranie.cardStep;
			}
			
			// The confirm button appears only when some colour is in state 3.
			if(pOk==1){//przycisk zatwierdzenia
				r.set(obieranie.bttSelect);
				c.drawRect(r, bPaint);
				r.top+=1;
				r.bottom-=1;
				r.left+=1;
				r.right-=1;
				c.drawRect(r, wPaint);
				// A wide button shows the icon plus "OK" if the text fits; a tall one shows only a
				// square icon centred vertically.
				if(obieranie.bttSelect.width()>obieranie.bttSelect.height()){
					i=obieranie.bttSelect.height()/9;
					r.top=obieranie.bttSelect.top+i;
					r.bottom=obieranie.bttSelect.bottom-i;
					r.left=obieranie.bttSelect.left+i;
					r.right=r.left+r.height();
					c.drawBitmap(obrazek[7], null, r,  wPaint);
					int dlg=obieranie.bttSelect.width()-r.width()-i*2;
					mPaint.setTextSize(obieranie.bttSelect.height()/2);
					// This overwrites r with the text bounds; the icon has already been drawn.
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
	
}
