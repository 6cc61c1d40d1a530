package testsoft.info.free358;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

/**
 * View drawing the discard screen, the collected-cards screen and the score table from the public
 * state objects, which must be set before drawing.
 */
public class PrivDraw extends View {

    /**
     * graUser indexes userNames, so it must be 0..2.
     */
    public int granyKolor = 2, graUser = 0, numerGry = 1;
    private Bitmap[] pfeile;
    private String[] userNames = new String[3], chooseName = {"0", "Trefl", "Karo", "Kier", "Pik", "Null", "No Trumph"};
    private Bitmap[] obrazek;
    private String tx_player, tx_points, tx_lastg, tx_continue, tx_winner, tx_nowinner, tx_youwon, tx_zebrane;
    public Konfiguracja cfg = new Konfiguracja();

    private Paint mPaint, bPaint, wPaint, rPaint;
    private int wyrzucanieColor, smallFontSize;
    public int cCount = 20;
    private TCard[] karty;
    private Rect infoBelka = new Rect(0, 0, 0, 0);
    public TWyrzucanie wyrzuca;
    public TTabelka tabelka;
    public int[][] wyniki;
    public TAnimator[] animator;
    public int doX, doY;
    public TWyrzucono wyrzucil;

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
        // Four cards with five equal gaps. A width of 500 and cards 100 wide give a margin of 20.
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
        // animator needs at least five entries. Only active ones tagged 21 get the two-pixel trail
        // line here.
        for (int i = 0; i < 5; i++)
            if (animator[i].activ == 1 & animator[i].tag == 21) {
                Point mg = animator[i].getPosition(0);
                doPos = animator[i].getPosition(1);
                ctx.drawLine(mg.x, mg.y, doPos.x, doPos.y, rPaint);
                // The yellow line drawn one pixel lower doubles the rPaint line.
                ctx.drawLine(mg.x, mg.y + 1, doPos.x, doPos.y + 1, pb);
            }
        d = wyrzucil.area.height() / 6;
        pb.setColor(Color.BLACK);
        ctx.drawLine(wyrzucil.area.left, wyrzucil.upperLine, wyrzucil.area.right, wyrzucil.upperLine, pb);
        ctx.drawLine(wyrzucil.area.left, wyrzucil.downLine, wyrzucil.area.right, wyrzucil.downLine, pb);
        d = wyrzucil.upperLine - wyrzucil.area.top;
        // Title text is 0.75 of the band above upperLine. A 48 pixel band gives size 36, indented
        // 16 and raised 8 from the line.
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
        // The picture rectangle is h/2 tall and 2m = h/2 wide, so it is square. A height of 200
        // gives m 50 and a 100x100 picture inset 50 from the right edge.
        m = wyrzuca.tableArea.height() / 4; //odstêp pionowy
        //rysowanie obrazka
        bm.right = wyrzuca.tableArea.right - m;
        bm.top = wyrzuca.tableArea.top + m;
        bm.bottom = wyrzuca.tableArea.bottom - m;
        bm.left = bm.right - m * 2;
        ctx.drawBitmap(obrazek[23], null, bm, wPaint);
        //teraz rysowanie karty zasadniczej
        int bbC = (wyrzuca.zwrocone == 4 ? 0 : 1);
        int tmp = wyrzuca.firstCard.x;
        d = 0;
        for (int i = 1; i <= cCount; i++) {
            d = wyrzuca.cardDistanceDx;
            if (i == wyrzuca.wyrozniona) {
                // The card after the highlighted one starts after the wider gap, and the arrow
                // above it is sized at 0.8 of that gap.
                d = wyrzuca.cardChoosenDx;//odstêp w razie wyró¿nionej - wiêkszy
                drawCard(ctx, tmp, wyrzuca.firstCard.y, wyrzuca.cardSize, karty[i].c, karty[i].v, 2);
                // Each dpad arrow appears only for its active area: 1 is the hand, 0 the returned
                // slots and 2 the OK button.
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
                drawCard(ctx, tmp, wyrzuca.firstCard.y, wyrzuca.cardSize, karty[i].c, karty[i].v, bbC);
            tmp += d;//odstêp zwyk³y
        }
        //Rect karty w dole (jak przeci¹gniete zajd¹ to wyjdzie poza pole kart
        paint.setColor(wyrzucanieColor - 0x101010);
        paint.setStyle(Paint.Style.STROKE);
        for (int i = 1; i < 5; i++) {
            ctx.drawRect(wyrzuca.wyrzuconePos[i].x, wyrzuca.wyrzuconePos[i].y, wyrzuca.wyrzuconePos[i].x + wyrzuca.cardSize.x, wyrzuca.wyrzuconePos[i].y + wyrzuca.cardSize.y, paint);
            if (wyrzuca.zwrocone >= i) {
                // Returned cards live at karty 25..28, after the hand at 1..cCount, so karty needs
                // at least 29 entries.
                int z = i + 24;
                drawCard(ctx, wyrzuca.wyrzuconePos[i].x, wyrzuca.wyrzuconePos[i].y, wyrzuca.cardSize, karty[z].c, karty[z].v, 1);
                boolean en = (cfg.dpad_enable & wyrzuca.activeDpadArea == 0);
                if (wyrzuca.zwracana == i & en) {// strza³ka do góry
                    m = wyrzuca.cardSize.x / 3;//wielkoœc strza³ki
                    // Every slot arrow is placed above the first slot's top edge.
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
        // Animated and dragged cards are drawn after the static ones so they stay on top.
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
            if (wyrzuca.bttSelect.width() > wyrzuca.bttSelect.height()) { //buttony na szerokoœæ
                m = wyrzuca.bttSelect.height() / 9;
                // This is the width left for the text beside the square icon and its two margins.
                // A 300x90 button gives m 10, text size 45 and 190 pixels of room.
                d = wyrzuca.bttSelect.width() - wyrzuca.bttSelect.height() - m * 2;
                mPaint.setTextSize(wyrzuca.bttSelect.height() / 2);//orientacyjnie dostosuj
                // getTextBounds overwrites bm, so the icon rectangle is rebuilt on both branches
                // below.
                mPaint.getTextBounds("OK", 0, 2, bm);
                if (bm.width() <= d) {
                    d = wyrzuca.bttSelect.width() - wyrzuca.bttSelect.height() - bm.width();
                    d /= 2;
                    bm.left = wyrzuca.bttSelect.left + wyrzuca.bttSelect.height() + d; //wyrodkowanie tekstu, rzutowanie na X
                    d = wyrzuca.bttSelect.height() - bm.height();//rzutowanie na Y
                    d /= 2;
                    // The baseline sits half the spare height above the bottom, which centres the
                    // text vertically.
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
                    // When "OK" does not fit, the icon alone is centred with a 2 pixel inset.
                    int mw = wyrzuca.bttSelect.height() / 9;
                    bm.top = wyrzuca.bttSelect.top + 2;
                    bm.bottom = bm.top + (wyrzuca.bttSelect.height() - 4);
                    d = wyrzuca.bttSelect.width() - (wyrzuca.bttSelect.height() - 4);
                    bm.left = wyrzuca.bttSelect.left + 2 + (d / 2);
                    bm.right = bm.left + (wyrzuca.bttSelect.height() - 4);
                }
            } else {//Obrazek i tekst na wysokoœæ
                // On a tall button the icon is a square of width minus 4, centred vertically.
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

    private void drawTabelka(Canvas ctx) {
        Paint mPaint = new Paint(), sPaint = new Paint();
        int fSize, v, m, plTop;
        Rect bm = new Rect(tabelka.bttSelect), btt2 = new Rect();
        String digit;
        m = 3;
        sPaint.setStyle(Paint.Style.FILL);
        sPaint.setColor(Color.GRAY);
        // displayMode 0 shows the score table; any other value shows the podium.
        v = tabelka.displayMode == 0 ? 24 : 27;
        ctx.drawBitmap(obrazek[v], null, bm, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.LTGRAY);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.BLACK);//obwódka
        ctx.drawRect(tabelka.bttSelect, mPaint);
        if (tabelka.displayMode == 0) {
            // The grid lines use the field paint, not the local mPaint that shadows it.
            ctx.drawLine(tabelka.bttSelect.left + 1, tabelka.chooseBtt[0].y, tabelka.bttSelect.right - 1, tabelka.chooseBtt[0].y, this.mPaint);
            for (int i = 1; i < 5; i++)
                ctx.drawLine(tabelka.chooseBtt[1].x, tabelka.chooseBtt[i].y, tabelka.chooseBtt[2].x, tabelka.chooseBtt[i].y, this.mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTypeface(Typeface.SANS_SERIF);
            // Row height is the gap between row lines. Text is 0.68 of it and headers 0.65 of
            // that, so a 40 pixel row gives size 27.
            fSize = tabelka.chooseBtt[2].y - tabelka.chooseBtt[1].y;
            fSize = (int) (fSize * 0.68);
            mPaint.setTextSize((int) fSize);
            sPaint.setTextSize((int) (fSize * 0.65));
            // "y26" is measured so the descender and digits both count toward the vertical padding
            // m.
            mPaint.getTextBounds("y26", 0, 3, btt2);
            m = (tabelka.chooseBtt[2].y - tabelka.chooseBtt[1].y) - btt2.height();
            m /= 2;
            // chooseBtt[i + 2].y is the bottom line of player row i, and chooseBtt[1].y is the
            // bottom of the header row.
            for (int i = 0; i < 3; i++)  //nicki
                ctx.drawText(userNames[i], tabelka.chooseBtt[1].x, tabelka.chooseBtt[i + 2].y - m, mPaint);
            ctx.drawText(tx_player, tabelka.chooseBtt[1].x, tabelka.chooseBtt[1].y - m, sPaint);//nagl³ówek
            int mg = tabelka.chooseBtt[2].x - 2;
            for (int i = 0; i < 3; i++) { //wyniki tabeli
                // Column 0 of wyniki is the total and column 1 the last game. Positive values get
                // an explicit plus sign, and both columns are right aligned.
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
            // The last-game column ends fSize past the table's middle.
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
            // granyKolor indexes both obrazek and chooseName, so it must stay within 0..6.
            ctx.drawBitmap(obrazek[granyKolor], null, bm, mPaint);
            //Informacje o ostatniej grze: Grajacy
            mg = bm.right + (bm.width());
            mPaint.getTextBounds(chooseName[granyKolor], 0, chooseName[granyKolor].length(), bm);
            v = tabelka.chooseBtt[0].y - tabelka.bttSelect.top - bm.height();
            v /= 2;
            mPaint.setColor(Color.BLUE);
            ctx.drawText(userNames[graUser], mg, tabelka.chooseBtt[0].y - v, mPaint);
            // The game number is right aligned with a margin of half the text height.
            digit = "" + numerGry + " / 18"; //Numer rozgrywki
            mPaint.getTextBounds(digit, 0, digit.length(), bm);//prawa krawêdŸ
            ctx.drawText(digit, tabelka.bttSelect.right - (bm.height() / 2) - bm.width(), tabelka.chooseBtt[0].y - v, mPaint);
        } else {
            int dx, dy;
            dx = tabelka.bttSelect.width() / 5;
            dy = tabelka.bttSelect.height() / 9;
            mPaint.setStyle(Paint.Style.FILL);
            // Places are ordered by total score only.
            tabelka.ustalKolejnosc(wyniki[0][0], wyniki[1][0], wyniki[2][0]);
            // The podium puts second place on the left, first in the centre and third on the
            // right. Each bar runs down to 2*dy above the bottom.
            mPaint.setColor(tabelka.getPlaceColor(1));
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
            mPaint.setTextSize((int) tabelka.bttSelect.height() / 14);
            for (int mg, i = 0; i < 3; i++) { //wyniki tabeli
                digit = tabelka.getPunkty(1);
                if (i == 1) digit = tabelka.getPunkty(0);
                if (i == 2) digit = tabelka.getPunkty(2);
                mPaint.getTextBounds(digit, 0, digit.length(), btt2);
                // Scores are centred under each bar, which are columns 1..3 of five.
                mg = tabelka.bttSelect.left + dx + i * dx + dx / 2;
                ctx.drawText(digit, mg - (btt2.width() / 2), tabelka.bttSelect.bottom - dy, mPaint);
            }//for int.
            digit = userNames[tabelka.kolejnosc[0]];//Zwyciêzca
            mPaint.getTextBounds(digit, 0, digit.length(), btt2);
            int mg = tabelka.bttSelect.left + 2 * dx + (dx / 2);
            plTop = tabelka.getPlaceTop(0) - (int) (0.5 * dy);
            ctx.drawText(digit, mg - (btt2.width() / 2), plTop, mPaint);
            digit = userNames[tabelka.kolejnosc[1]];
            // The extra "m" leaves a gap between the second-place name and its bar.
            mPaint.getTextBounds(digit + "m", 0, digit.length() + 1, btt2);
            mg = tabelka.bttSelect.left + 2 * dx;
            plTop = tabelka.getPlaceTop(1) - (int) (0.5 * dy);
            ctx.drawText(digit, mg - btt2.width(), plTop, mPaint);
            // The leading space does the same for third place, whose name starts at the bar's left
            // edge.
            digit = " " + userNames[tabelka.kolejnosc[2]];
            plTop = tabelka.getPlaceTop(2) - (int) (0.5 * dy);
            ctx.drawText(digit, tabelka.bttSelect.left + 3 * dx, plTop, mPaint);
            digit = tx_winner;  //Zwyciêzca
            String mtx = digit + userNames[tabelka.kolejnosc[0]];
            // When miejsce[1] is 1, tx_nowinner replaces the winner line.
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
        // Walks forward from ktogra through seats 0..2, wrapping after 2, until it reaches gracz,
        // moving the icon index one step per seat. For example ktogra 1 and gracz 0 take two
        // steps, giving 12 for kolor 5 and 13 otherwise. gracz must be 0..2 or the loop never
        // ends.
        int idxIkonki = 15, i = ktogra;
        // Kolor 5 matches "Null" in chooseName and counts up from icon 10. Every other kolor
        // counts down from icon 15.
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

}
