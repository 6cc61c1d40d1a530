package testsoft.info.free358;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

public class PrivDraw extends View {

    private Paint gPaint, bPaint, wPaint, cardPaint;
    
    private int iWidth,iHeight;

    public int granyKolor= 2;
    public int graUser=0;

    private Bitmap[] obrazek;
    private Bitmap[] karten;
    private Bitmap[] pfeile;
    
    private int middleFontSize;
    private TCard[] karty;

    private int playRed;
    private int playGreen;

    public Konfiguracja cfg = new Konfiguracja();

    public TObrane obrane;
    public TGranie granie;
    
    public int testowanie=0;
    public String testText1="";
    public String testText2="";
    
    public int doX,doY;//niezbedne do narysowania wybranej karty
    public int cCount=20;//ilosc kart w talii
    
    private Point cardSize=new Point(0,0);
    private int zbiorki[]=new int[3];
    
    private String [] userNames= new String [3];
    
    public int chooseEnable[]= new int [22];

    private Rect infoBelka= new Rect(0,0,0,0);
    
    private int wyrzucanieColor;
    private int darkGreen;

    private Point currentCardSize;
    private float cardTextSmall;
    private float cardTextNormal;
    private float cardTextBig;

    public TAnimator animator[];
    
    /**
     * One moving card: slides in a straight line from uno to dos in steps of nominally 100 ms.
     * activ is 0 while idle, 1 while moving and 2 once the last step is reached. The tag is handed
     * back so the caller can tell which move ended.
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

        /**
         * 0 gives the start point; any other value gives the current point.
         */
        public Point getPosition(int ktora){
            return ktora==0 ? uno : see;//lub pocz,akt
        }
        /**
         * steps must be positive. setAnimator always leaves it at 1 or more. Integer division
         * truncates each axis, but at step==steps the position equals dos exactly. For example,
         * going from x 0 to 100 in 3 steps gives 33, 66, 100.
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
         * czas is in milliseconds. When przeliczaj is set, it is replaced by a time that grows
         * with the distance. For example, from (0,0) to (300,400) the distance is 500, so czas =
         * 500*1200/300 = 2000 ms, which is 20 steps. maxDlugosc pixels always take 1200 ms.
         */
        public void setAnimator(Point pocz,Point kon,int czas,int ktora) {
            // czas 1000 to jest 1 sekunda, granica minimum 100 czyli 0,1
            uno.set(pocz.x,pocz.y);
            see.set(pocz.x,pocz.y);
            dos.set(kon.x,kon.y);
            this.step=0;
            int mdl=(Math.abs(pocz.x-kon.x)*Math.abs(pocz.x-kon.x))+(Math.abs(pocz.y-kon.y)*Math.abs(pocz.y-kon.y));
            // Integer square root of the squared distance, truncated.
            mdl=(int)Math.sqrt(mdl);
            // czas przeliczany z dlugosci drogi wzgledem maxDlugosc
            if(((pocz.x+kon.x)!=0)&this.przeliczaj){
                czas=mdl*1200/this.maxDlugosc;
            }
            // The 100 ms floor guarantees at least one step, so updatePosition never divides by
            // zero after this call.
            czas=czas<100?100:czas;
            this.steps=(czas)/100;
            this.activ=1;
            this.tag=ktora;
            // Turning off recalculation lasts for one call only; the next setAnimator recalculates
            // again unless przeliczaj is cleared once more.
            this.przeliczaj=true;
        }
        /**
         * Every field, including the last, is followed by a comma. initFromString depends on this
         * order and on that trailing comma. maxDlugosc, przeliczaj and the current position are
         * not written.
         */
        public String toString() {
            String out=this.tag+","+this.player+","+this.steps+","+this.step +","+
            this.card.printme()+","+uno.x+","+uno.y+","+dos.x+","+dos.y+","+this.activ +",";
            return out;
        }
        /**
         * A field is read only when its closing comma is reached, so a field with no trailing
         * comma is ignored. The card text must contain no comma, or every later field shifts. A
         * non-numeric field throws NumberFormatException, and the fields before it stay assigned.
         * see is not restored; the next updatePosition recomputes it.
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
     * Purchase dialog. It is an inner class because it loads its bitmap and texts through the
     * enclosing View's resources.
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
         * Width/25 is integer division, so ceil changes nothing. Landscape example, 800x480: k=19
         * and the area is 442 high. Its width would be 707, so i=46 and the area runs from 46 to
         * 754. If 1.6 times the height is wider than the screen, the margin falls back to k.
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
            // The text band lies between upLine (a fifth of the height down) and dwLine (a quarter
            // of the height up from the bottom).
            i=area.height()/5;
            j=area.height()/4;
            upLine=area.top+i;
            dwLine=area.bottom-j;
            
            // The width is split into ninths. Buy covers ninths 1–4, Cancel the mirrored ninths
            // 5–8, and OK is centered from 3/9 to 6/9. The vertical padding is a seventh of the
            // bottom band.
            i=area.width()/9;
            j=j/7;
            bttBuy.set(area.left+i  ,dwLine+j,area.left+(i*4),area.bottom-j);
            bttCancel.set(area.right-(i*4),dwLine+j,area.right-i,area.bottom-j);
            bttOK.set  (area.left+i*3  ,dwLine+j,area.right-i*3,area.bottom-j);
        }
        public void startDisplay() {
            // Only the first call records the time; stopDisplay must run before the timer can
            // restart.
            if(this.startDisplay==0){
            this.startDisplay=System.currentTimeMillis();
            }
        }
        public void stopDisplay() {
            this.startDisplay=0;
        }
        /**
         * Only Buy (1) and Cancel (2) are hit-tested, and 0 means neither. Cancel is checked last,
         * so it wins on an overlap.
         */
        public int mouseMove(int x,int y) {
            activeButton=0;
            if(bttBuy.contains(x,y)) { activeButton=1; }
            if(bttCancel.contains(x,y)) { activeButton=2; }
            return this.activeButton;
        }
        /**
         * The direction is ignored; focus alternates 1, 2, 1. From 0 it starts at 1.
         */
        public int dpadMove(int strona) {
            activeButton++;
            if(this.activeButton > 2){
                activeButton=1;
            }
            return this.activeButton;
        }
        /**
         * The click position is ignored; the result depends on the last mouseMove or dpadMove.
         * Mode 0 returns the focused button, or 5 when none is focused. Mode 1 always returns 1.
         * Modes 2 and 3 return 0 until msActivate has passed since startDisplay, then returnCode.
         * If startDisplay was never recorded, the time has already passed.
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

    private void drawGranie(Canvas canvas){

        Rect rect = new Rect(this.infoBelka);
        Paint rysowak = new Paint();
        drawTopStatus(canvas,granie.infoBelka);

        rysowak.setTextSize(middleFontSize);
        rysowak.setStyle(Paint.Style.FILL);

        //rysowanie nazw graczy
        for(int n=0;n<3;n++){
            // The local player's name is drawn bold, black and 1 larger.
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
            // Player 2's x is the right edge of the name, so its text is shifted left by its
            // width.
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
        // Darkens the table color by 4 in each of R, G and B. This holds only while every channel
        // is at least 4; otherwise the subtraction borrows into the next channel.
        int pomoc=this.wyrzucanieColor-0x40404;
        rysowak.setColor(pomoc);
        rysowak.setStyle(Paint.Style.STROKE);//nieco inny rodzaj obrysu pustej karty
        for(int n=2;n>=0;n--){
            // Table slots are karty[30..32]; color 0 means the slot is empty and only its outline
            // is drawn.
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
        // Hand cards are karty[1..cCount]. chooseEnable has 22 entries, so cCount must stay at or
        // below 21.
        for(int n=1;n<=cCount;n++){
            int dX=granie.nextCardDx;
            // The highlighted card takes a wider step, so the cards after it move right.
            if(n==granie.wyrozniona){
                dX=granie.selectedDx;
                drawCard(canvas, left,granie.firstCard.y, granie.cardSize, karty[n].c, karty[n].v, 2);
                boolean dpad_enable=cfg.dpad_enable;
                if(granie.activeDpadArea==0 & dpad_enable){
                    // The dpad arrow is a square half the width of the highlighted card's step,
                    // sitting just above that card.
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
        Point pun=new Point(0,0);
        rysowak.setTextSize(granie.cardSize.x/2);
        rysowak.setColor(Color.BLACK);
        rysowak.setStyle(Paint.Style.FILL);
        rysowak.setTypeface(Typeface.SANS_SERIF);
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
                canvas.drawText(""+tmp, granie.userCards[n].x+ktora,granie.userCards[n].y+cardSize.x, rysowak);
            }
        }
        
        //rysowanie wynikow rozdania
        int txtS=(int)(granie.pointsSize.y*0.8);
        rysowak.setTextSize(txtS);
        for(int n=0;n<3;n++){
            int ktora=granie.punkte[n];
            String tmpS=""+ktora;

            rysowak.getTextBounds(tmpS, 0, tmpS.length(), rect);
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
        TCard oCard=new TCard();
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
        
        // The white fill marks the focused icon. The outline and bitmap are drawn in every state.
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
     * Direction codes: 1 is right, 3 is left and 4 is above. Any other code returns an empty rect,
     * so nothing visible is drawn. The arrow is a square at 80% of the icon width, inset by an
     * eighth of its own size.
     */
    private Rect getArrowIndicatorPos(Rect iconPosition, int arrowKapru) {
        Rect rect=new Rect(0,0,0,0);
        int arSize,marg;
        arSize=(int)(0.8*iconPosition.width());
        marg=arSize/8;
        if(arrowKapru==1){ //prawo
            rect.left=iconPosition.right+1;
            rect.right=rect.left+arSize;
            rect.top=iconPosition.top+marg;
            rect.bottom=rect.top+arSize;
        }
        if(arrowKapru==4){ //przod
            rect.bottom=iconPosition.top-1;
            rect.top=rect.bottom-arSize;
            rect.left=iconPosition.left+marg;
            rect.right=rect.left+arSize;
        }
        if(arrowKapru==3){ //lewo
            rect.right=iconPosition.left-1;
            rect.left=rect.right-arSize;
            rect.top=iconPosition.top+marg;
            rect.bottom=rect.top+arSize;
        }
        return rect;
    }

    private void drawCard(Canvas canvas, int left, int top,
            int color, int value) {
        this.drawCard(canvas, left, top, this.cardSize, color, value, 1);
    }

    /**
     * color 0 draws the card face down. value 11–14 shows J, D, K or A. value must not exceed 14,
     * because val would stay empty and the one-character bounds call would fail. stan 0, 1 and 2
     * give dim, normal and highlighted text.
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

        // Font sizes are recomputed only when the card size changes. Starting from 0.28×width, the
        // size grows 5% at a time until "4D" is at least 0.35×width wide. Small is then 94% of
        // that size and big is 109%.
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
        
        
        // Shifting by 1 leaves the bPaint edge as a border around the card face.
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
            if ((value<14) & (value>10)) {
                int margin=rect2.width()/10;
                rect.left=left+margin;
                rect.right=left+cardSize.x-margin;
                rect.top=top+margin;
                rect.bottom=top+cardSize.y-margin;
                // Faces use karten[0..11] in J, D, K order, four colors each. For example, K of
                // color 2 is (13-11)*4+1 = 9.
                int i=(value-11)*4+color-1;
                canvas.drawBitmap(karten[i], null, rect, cardPaint);
            }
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
}
