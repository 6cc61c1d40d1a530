/*
 * Holds the full state of a three-seat trick-taking card game and the computer player's choices on
 * it. Cards are TCard objects whose c field holds a colour 1..4 and v a value 2..14, as
 * randomCards maps them, and c 0 marks an empty slot. A round starts with init. randomCards deals
 * seats from Talia and setRestCard puts the remaining cards in Hand[3]. obieraj then picks a
 * choice, odrzucKarty discards four cards, and kladzKarte and ktoZbiera run for each trick. Every
 * helper reads the shared hands, the pile odrzucone and the void marks in kolorNieGra, so the
 * pile, oCount and hCount must stay in step with every play; stol is read by kladzKarte and
 * ktoZbiera but only cleared here.
 */
package testsoft.info.free358;

import java.util.Random;

public class game {
	
	
	 /**
	  * Codes above the colour codes 1..4, used for granyKolor and for the obrano argument;
	  * kladzKarte, odrzucKarty and ktoZbiera (through grane > 4) branch on them.
	  */
	 static final int PIT = 5;
	 static final int BEZ = 6;
	 
	/**
	 * Rows 0..2 are the seats and row 3 receives the leftover cards from setRestCard; the 22 slots
	 * also cover the one-slot read past the last card when a card is removed.
	 */
	public TCard[][] Hand; //rêce uczestników i aktualnie zbierany musik reka 3
	/**
	 * Entries 1..oCount are in use; slot 0 stays unused because oCount is incremented before every
	 * write.
	 */
	public TCard[] odrzucone; //Stos odrzuconych figur
	/**
	 * Play order of the current trick: index 0 is the led card, and 1 and 2 belong to the seats
	 * after wychodzi.
	 */
	public TCard[] stol; //Stoj¹ce na stole karty

	/**
	 * Indexed [seat][colour 1..4]; ktoZbiera sets 1 when a seat failed to follow that colour, and
	 * initTalia clears it.
	 */
	public int[][] kolorNieGra; //Znak "X" pozycji (nieGra,k)za NIE GRA
	/**
	 * Per-seat count that obliczPunktacje compares with each seat's target; initTalia resets it to
	 * 0.
	 */
	public int[] zbiorki; //Zebrane lewy lub musik danego gracza

	/**
	 * Indexed [seat][game]; column 0 is rebuilt as the sum of columns 1..numerGry, so numerGry
	 * must stay within 1..18 when scoring.
	 */
	public int[][] wyniki; //wyniki + bilans (0), dla 3 graczy
	public int numerGry; // 0=bilans, 1-n partie

	/**
	 * Indexed [seat][choice 1..6]; obieraj only returns a choice whose entry is 0.
	 */
	public int[][] obrane; //Tylko podstawowo. Co ktory gracz obra³ za AS i podlicza za szóstk¹
	/**
	 * Index 3 counts the cards held in Hand[3].
	 */
	public int[] hCount; //Liczba kart w rêce danego gracza. (3 = musik, wiêc zmienic w innych)
	public int oCount; //Liczba kart odrzuconych
	/**
	 * The discard-pile counters read from entry 1 for this seat and from entry 4 for the other
	 * seats.
	 */
	public int obiera; //Kolejki zmieniamy globalnie
	public int wychodzi; //Kolejki zmieniamy globalnie

	/**
	 * Deck map over indexes 0..51, with index (colour-1)*13 + (value-2); 1 marks a card already
	 * dealt.
	 */
	public int[]      Talia; //Talia z biegiem odrzuconych
	/**
	 * Values 1..4 name the trump colour; PIT and BEZ select the other two play modes in
	 * kladzKarte.
	 */
	public int        granyKolor; // Aktualnie granoy Kolor (Wistów)
	/**
	 * 123 after the constructor, 1 once the card objects exist; init checks it so the objects are
	 * created only once.
	 */
	private int initStatus;

	
	/**
	 * Allocates arrays only: 53 pile slots hold entries 1..52, and iDebug gives 22 debug levels,
	 * all off at 0.
	 */
	public game()
	{
			// The slots stay null until game() or init() fills them.
			Hand = new TCard[4][22]; 
			odrzucone = new TCard[53]; 
			stol = new TCard[3]; 
			kolorNieGra = new int[3][5]; 
			zbiorki = new int[3]; 
			wyniki = new int[3][19]; 
			numerGry = 0; 
			obrane = new int[3][7]; 

			hCount= new int[4]; 
			oCount=0;
			obiera=0;
			wychodzi=0;
			Talia= new int[54];
			granyKolor=0;
			initStatus=123;
			iDebug = new int[22];
	}

	/**
	 * Prints txt only when level l is switched on by a positive iDebug[l]; l must be within 0..21.
	 */
	public void debug( int l, String txt)
	{
		if(iDebug[l]>0) System.out.println(txt);
	}

	 public int iDebug[] ;

	 
	/**
	 * A plain method that shares the class name, not a constructor: it fills every card slot and
	 * sets initStatus to 1, so a later init skips rebuilding them.
	 */
	public void game()
	{ 
		int i,l;
		System.out.println("game: creator done.");
		
		for (i=0;i<4;i++) 
		{
			for (l=0;l<22;l++) 
			{
					Hand[i][l] = new TCard();
			}
		}
		for (i=0;i<53;i++) 
		{
			odrzucone[i] = new TCard();
		}
		for (i=0;i<3;i++) 
		{
			stol[i] = new TCard();
		}
		for (i=0;i<3;i++) 
		{

			for (l=1;l<7;l++) 
			{
				obrane[i][l] = 0;
			}
		}
		oCount = 0;
		initStatus=1;
	} 

	/**
	 * Resets a round. Card objects are made only if no earlier call made them; then firstUser
	 * becomes obiera, the table is cleared, and initTalia clears the deck map, void marks and
	 * counters.
	 */
	public void init (String plik, int firstUser)
	{
	  int i, l; 
	  if(initStatus!=1)
	  {
		  for (i=0;i<4;i++) 
		  {
			for (l=0;l<22;l++) 
			{
				Hand[i][l] = new TCard();
			}
		  }
		  for (i=0;i<53;i++) 
		  {
			odrzucone[i] = new TCard();
		  }
		  for (i=0;i<3;i++) 
		  {
			stol[i] = new TCard();
		  }

		  for (i=0;i<3;i++) 
		  {
			for (l=1;l<7;l++) 
			{
				obrane[i][l] = 0;
			}

		  }
		  initStatus=1;
	  }
		oCount = 0; 
		obiera = firstUser;
		czyscStol();
		initTalia();
		// Blanks the colour of every pile slot, including those beyond oCount.
		for (i=0;i<53;i++) odrzucone[i].c = 0;
	}

	/**
	 * Scores game numerGry. Each seat gets a target soll, 8, 5 and 3 starting at obral and going
	 * round the seats, or 3, 5 and 8 for PIT. The score is the taken count minus the target,
	 * reversed for PIT. With obral 2 outside PIT the targets are 5, 3 and 8 for seats 0, 1 and 2,
	 * so seat 2 with 9 taken scores 1.
	 */
	public void obliczPunktacje(int obral, int gra)
	{
		int soll[] = new int[3];

		int i=obral;
		
		if(gra == PIT) 
		{
			soll[i]=3; if(++i>2) i=0;
			soll[i]=5; if(++i>2) i=0;
			soll[i]=8;
			wyniki[0][numerGry] = soll[0] - zbiorki[0];
			wyniki[1][numerGry] = soll[1] - zbiorki[1];
			wyniki[2][numerGry] = soll[2] - zbiorki[2];
		}
		else
		{
			soll[i]=8; if(++i>2) i=0;
			soll[i]=5; if(++i>2) i=0;
			soll[i]=3;
			wyniki[0][numerGry] = zbiorki[0] - soll[0];
			wyniki[1][numerGry] = zbiorki[1] - soll[1];
			wyniki[2][numerGry] = zbiorki[2] - soll[2];
		}

		//Dopisuje bilans zawsze do zera
		for (int l=0;l<3;l++) 
		{
			int suma = 0;
			// Totals are rebuilt from all columns rather than added to, so scoring the same
			// numerGry twice does not count it twice.
			for (i=1;i<=numerGry;i++) suma += wyniki[l][i];
			wyniki[l][0] = suma;
		}
	}


	/**
	 * Counts the cards of color this seat can account for: the pile entries it sees and, with
	 * plusreka, its own hand. ktoZbiera passes gracz -1, which never equals obiera, so that count
	 * starts at entry 4.
	 */
	public int ileZeszlo(int color, int gracz, boolean plusreka)
	{
	  int ile = 0; 
	  int start = 4; 
	  int i; 
	  // Only obiera sees pile entries 1..3.
	  if(gracz == obiera) start = 1; 
	  for(i = start; i <= oCount; i++) if (odrzucone[i].c == color) ile++; 
	  if(plusreka)
	  {
		for(i = 0; i < hCount[gracz]; i++) if (Hand[gracz][i].c == color) ile++; 
		return ile; 
	  }
	  else 
	  {
		return ile; 
	  }
	} 

	/**
	 * Values of color above wartosc that the visible pile does not show, with own cards still
	 * counted. For wartosc 11 three values are higher; once 13 is in the pile the result is 2.
	 */
	public int ileSilniejsze(int color, int wartosc, int gracz)
	{
		int i;
		int start = 4;
		int cnt = 14 - wartosc;

		if(gracz == obiera) start=1;
		for ( i = start;  i <= oCount;  i++) 
		{
			if (((odrzucone[i].c == color) & (odrzucone[i].v > wartosc))) cnt--;
		}

		return cnt;
	}

	/**
	 * Counts own cards of color above wartosc.
	 */
	public int ileMamSilniejszych(int gracz, int color, int wartosc)
	{
		int i;
		int cnt = 0;
		
		for(i = 0; i < hCount[gracz]; i++) if(((Hand[gracz][i].c == color) & (Hand[gracz][i].v > wartosc))) cnt++;
		return cnt; 
	} 

	
	
	/**
	 * Returns the value of the first card in hand order of kolor below wartosc, or 0 if none.
	 * Setting kolor to 0 after the first match stops any later card matching, since real cards
	 * carry colours 1..4.
	 */
	private int getLowerCard(int gracz, int kolor, int wartosc)
	{
	  int w = 0; 
	  int i; 
	  for(i = 0; i < hCount[gracz]; i++) 
	  {
		if(((Hand[gracz][i].c == kolor) & (Hand[gracz][i].v < wartosc))) 
		{
		  kolor = 0; 
		  w = Hand[gracz][i].v; 
		}
	  }
	  return w; 
	}

	/**
	 * Length of the run of own cards that outrank everything not yet seen. The top card counts
	 * when no unseen value is higher. Each next card from getLowerCard counts while the unseen
	 * higher values equal the run so far, so all of them are own. Holding 14 and 13 with nothing
	 * played: 14 has 0 higher, so ile is 1; 13 has 1 higher, equal to ile, so ile becomes 2.
	 */
	public int zliczGorke(int gracz, int kolor)
	{
		int ile=0;
		boolean dalej = false;
		int max = getMaxColoru(gracz,0,kolor);
		if(ileSilniejsze(kolor,max,gracz) == 0) //spodowany as to logiczne ze max
		{
			ile++;
			do
			{
				max = getLowerCard(gracz,kolor,max);
				if((max >0) & (ileSilniejsze(kolor,max,gracz)==ile)) {ile++; dalej=true;} else dalej = false;
			}while(dalej);
		}
		return ile;
	}

	/**
	 * Values start at 2, so wartosc-2 values lie below; those already in the visible pile are
	 * subtracted.
	 */
	public int ileSlabsze(int color, int wartosc, int gracz) 
	{
		int f;
		int start = 4;
		int cnt = wartosc - 2;
		
		if(gracz == obiera) start = 1;
		for(f = start; f <= oCount; f++) if (((odrzucone[f].c == color) & (odrzucone[f].v < wartosc))) cnt--;
		return cnt; 
	}

	/**
	 * Counts own cards of color below wartosc.
	 */
	public int ileMamSlabszych(int gracz, int color, int wartosc)
	{
		int i;
		int cnt = 0;
		
		for(i = 0; i < hCount[gracz]; i++) if(((Hand[gracz][i].c == color) & (Hand[gracz][i].v < wartosc))) cnt++;
		return cnt; 
	} 

	/**
	 * Marks each value of kolor in alle: 0 played, 1 unseen, 2 own, 3 paired off. Walking down
	 * from 14, an unseen top card is paired with the lowest own card at or below it, and each
	 * pairing found adds 1. An own top card uses up the lowest unseen card instead. The result is
	 * the number of own cards paired under a higher unseen card.
	 */
	private int ileOddaje(int gracz, int kolor) 
	{
		int w=0;
		int i,up=14,dw=2;
		int start = 4;
		int[] alle = new int[16];

		// Indexes 2..14 match card values; slots 0, 1 and 15 stay 0.
		for(i=2;i<15;i++) alle[i] = 1;
		for(i=0;i<hCount[gracz];i++) if(Hand[gracz][i].c == kolor) alle[Hand[gracz][i].v] = 2;
		// The pile is applied after the hand, so a played value always ends as 0.
		if(gracz == obiera) start = 1;
			
			for(i=start;i<=oCount;i++) if(odrzucone[i].c == kolor) alle[odrzucone[i].v] = 0;
			
		while(up > dw)
		{
			dw=2;
			while((alle[up] == 0) & (up > 1)) up--;
			// dw restarts at 2 on every pass, so it always finds the lowest own card still
			// unpaired.
			if(alle[up] == 1)
			{
			  while ((dw <= up) & (alle[dw] != 2)) dw++;
			  if(alle[dw] == 2) w++;
			  alle[dw] = 3;
			}
			if(alle[up] == 2)
			{
			  while((dw <= up) & (alle[dw] != 1)) dw++;
			  alle[dw] = 3;
			}
			up--;
		}
		
		return w;
	}

	/**
	 * Counts own cards of kolor for which the second block below finds at least two unseen cards
	 * to set against them. It uses the same 0, 1, 2, 3 marks as ileOddaje, plus 4 for an own card
	 * already handled; dw walks upward over own cards.
	 */
	private int ileOddajeNull(int gracz, int kolor) 
	{
		int w=0;
		int i,up=14,dw=2;
		int start = 4;
		int[] alle = new int[16];

		for(i=2;i<15;i++) alle[i] = 1;
		for(i=0;i<hCount[gracz];i++) if(Hand[gracz][i].c == kolor) alle[Hand[gracz][i].v] = 2;
		if(gracz == obiera) start = 1;
			
			for(i=start;i<=oCount;i++) if(odrzucone[i].c == kolor) alle[odrzucone[i].v] = 0;
			
		while(dw < up)
		{
			while((alle[dw] != 2) & (dw<15)) dw++;
			int ile = 0;
			i=2; //Sprawdzam ile mam nizszych i wyzszych
			if(alle[dw] == 2) 
			{
				while (i < dw)
				{
					if (alle[i] == 1) ile++;
					i++;
				}
				if(ile > 1) //czyli przynajmniej 2 => spoduje, odkladam tyle co mam
				{
					ile = 2;
					i = 2;
					while(ile>0) {if(alle[i] ==1) {alle[i] = 3; ile--;} ; i++;}
				}
				if(ile < 2)
				{
					i = dw;
					int more = 0;
					while (i < 15)
					{
						if (alle[i] == 1) more++;
						i++;
					}
					if((ile + more) >=2)
					{
						// Unseen cards below are taken from value 2 upward and the rest from 14
						// downward.
						w++;
						more = 2 - ile;
						i=2;
						while(ile>0) {if(alle[i] ==1) {alle[i] = 3; ile--;} ;  i++;}
						i=14;
						while(more>0) {if(alle[i] ==1) {alle[i] = 3; more--;} ; i--;}						
					}
				}
				alle[dw] = 4; //Zaklepane ze nie bede oddawal
			}
		}


		return w;
	}

	/**
	 * Returns 0..2. No unseen card of kolor left gives 2. Otherwise it is the number of other
	 * seats marked void in kolor, raised to at least 1 when only one unseen card remains.
	 */
	public int iluWyrzuciloKolor(int gracz, int kolor) 
	{
		int w = 0;

		int i=inniMajaKolor(gracz,kolor);
		if(i == 0) w= 2;
		if(i == 1)
		{
			for(i=0;i<3;i++) if((i != gracz) & (kolorNieGra[i][kolor] == 1)) w++;
			if(w<1) w=1;
		}
		else if(i>=2) for(i=0;i<3;i++) if((i != gracz) & (kolorNieGra[i][kolor] ==1)) w++;
		return w;
	}

	/**
	 * Counts own cards of kolor from the top down until the window closes. Each unseen card met on
	 * the way moves dw past the next own low card, and the walk stops once up meets dw. Holding 14
	 * and 2 with nothing played gives 1: 14 counts, 13 uses up the 2, and the next unseen card
	 * pushes dw past up.
	 */
	private int potencjalneBrania(int gracz, int kolor) 
	{
		int i;
		int w=0;
		int[] alle = new int[16];
		int up=14,dw=2;
		
		for(i=2;i<15;i++) alle[i] = 1;
		for(i=0;i<hCount[gracz];i++) if(Hand[gracz][i].c == kolor) alle[Hand[gracz][i].v] = 2;
		int start = 4;
		if(gracz == obiera) start = 1;

		for(i=start;i<=oCount;i++) if(odrzucone[i].c == kolor) alle[odrzucone[i].v] = 0;
		
		while(up > dw)
		{
			if(alle[up] == 2) w++;
			if(alle[up] == 1)
			{
				while ((dw <= up) & (alle[dw] != 2)) dw++;
				dw++;
			}
			up--;
		}

		return w;
	}

	/**
	 * Cards of kolor that gracz cannot account for: 13 minus own cards and the visible pile
	 * entries. 0 means no other seat can still hold the colour.
	 */
	private int inniMajaKolor(int gracz, int kolor) 
	{
	  int start = 4;
	  int i;
	  int zeszlo = 0;

	  if(gracz == obiera) start = 1;
	  for(i = start; i <= oCount; i++) if (odrzucone[i].c == kolor) zeszlo++;
	  for(i = 0; i < hCount[gracz]; i++) if (Hand[gracz][i].c == kolor) zeszlo++;
	  return 13 - zeszlo;
	}

	/**
	 * Checks both other seats; -1 never matches a seat.
	 */
	private int ktoWyrzucilKolor(int kolor, int gracz) 
	{
	  return ktoWyrzucilKolor(kolor,gracz,-1);
	}

	/**
	 * Checks the two seats after gracz. When both are void in kolor the later one, gracz+2, is
	 * returned; -1 means neither is marked, and pomin leaves one seat out.
	 */
	private int ktoWyrzucilKolor(int kolor, int gracz, int pomin)
	{
	  int out=-1;
	  int g1=gracz+1; if(g1>2) g1-=3;
	  int g2=gracz+2; if(g2>2) g2-=3;

	  if((g1 != pomin) & (kolorNieGra[g1][kolor]==1)) out=g1;
	  if((g2 != pomin) & (kolorNieGra[g2][kolor]==1)) out=g2;
	  return out;
	}

	/**
	 * Returns colour indexes 1..4 ordered by descending ile, the lower index first on equal
	 * values, with 0 put wherever the value is 0. Each pick is set to -1 so it is not picked
	 * again. For ile 3, 0, 5, 3 at colours 1..4 the result is 3, 1, 4, 0.
	 */
	private int[] kolejneIlosci(int[] ile)
	{
		int[] c = new int[5];
		int[] v = new int[5];
		
	  int i,j,max,id=0;

	  for(i=1; i<5; i++) v[i] = ile[i];
	  for(i=1; i<5; i++) 
	  {
		max = -1;
		for(j=1; j<5; j++)
		{
		  if(v[j] > max)
		  {
			id = j;
			max = v[j];
		  }
		}
		c[i] = id;
		if(v[id] == 0) c[i] = 0;
		v[id] = -1;
	  }
	  return c;
	}

	public String printHand(int n)
	{
	  int i; 
	  String s = Integer.toString(n) + ": "; 
	  for(i = 0; i < hCount[n]; i++) s = s + Hand[n][i].printme() + " "; 
	  return s; 
	} 

	/**
	 * Picks a card of kolor by its position in the hand. max takes the first such card in hand
	 * order and min the last. over takes the last one above value, and under, lower or less take
	 * the first one below it. strong takes the second card when the first is followed by another
	 * of kolor, otherwise the first. avg takes a position near the middle of the first and last.
	 * value matters only for over and the under group.
	 */
	private TCard wybierzKarte(int kladzie, int kolor, int value, String wybor)
	{
		int i;
		int j = -1;
		int k;

		if(wybor == "max") for(i = hCount[kladzie]-1; i >= 0; i--) if (Hand[kladzie][i].c == kolor) j = i;
		if(wybor == "over" || wybor == "more") for(i = 0; i < hCount[kladzie]; i++) if((Hand[kladzie][i].c == kolor) & (Hand[kladzie][i].v > value)) j = i;
		if(wybor == "under" || wybor == "lower" || wybor == "less") for(i = hCount[kladzie]-1; i >= 0; i--) if((Hand[kladzie][i].c == kolor) & (Hand[kladzie][i].v < value)) j = i;
		if(wybor == "strong") {
			for(k=0;Hand[kladzie][k].c!=kolor;k++);
				if((k+1 < hCount[kladzie]) & (Hand[kladzie][k+1].c == kolor)) {k++;}
				if(Hand[kladzie][k].c == kolor) {j=k;}
		}
		if(wybor == "avg")
		{
			k=0;j=0;
			// avg never reaches the fallback: with no card of kolor j stays 0 and slot 0 is
			// returned.
			for(i=0;i<hCount[kladzie];i++) if(Hand[kladzie][i].c == kolor) {k=i; if(j==0) j=i;}
			j=(k+j)/2;
		};
		if(wybor == "min") for(i = 0; i < hCount[kladzie]; i++) if ((Hand[kladzie][i].c == kolor)) j = i;
	  
		// With no match, slot 0 is logged and returned, so the caller still gets a real card.
		if(j < 0)
		{
			System.out.println("Wrong parameter for "+kladzie+" wybierzKarte: "+wybor+" c:"+kolor+", v:"+value);
			debug(10,"Hand is : " + printHand(kladzie));
			j=0;
		}
		return Hand[kladzie][j];
	}

	/**
	 * Returns 1 when wyrzucajacy is marked void in kolor, or when no card of kolor is left outside
	 * gracz's view; otherwise 0.
	 */
	public int czyWyrzucilKolor(int gracz, int wyrzucajacy, int kolor)
	{
		int out=0;

		if(kolorNieGra[wyrzucajacy][kolor]>0) {out=1;}
		if(inniMajaKolor(gracz,kolor)==0) {out=1;}

		return out;
	}

	
	
	/**
	 * Chooses the card seat kladzie plays after wychodzi led, then removes it from the hand and
	 * appends it to the pile. jako is taken before kladzie is reduced by 3, so a caller may pass
	 * wychodzi+1 or wychodzi+2: jako 0 means leading, 1 second, 2 third. The branches pick by
	 * granyKolor, with trump colours 1..4, then PIT, then BEZ.
	 */
	public TCard kladzKarte(int wychodzi, int kladzie)
	{
		TCard karta = new TCard();

		int jako = kladzie - wychodzi; 
		int[] moge = new int[18];
		int color = 1;
		int wartosc = 0;
		int[] a_ilosci = new int[5];
		int[] a_upper = new int[5];
		int[] a_oddaje = new int[5];
		int[] a_zeszlo = new int[5];
		int[] tablica= new int[5];
		String s="";
		String p="";
		if(kladzie > 2) kladzie = kladzie - 3;
		int obcy1 = kladzie + 1;
		// obcy1 and obcy2 are the next two seats after kladzie.
		if (obcy1 > 2) obcy1 = obcy1 - 3;
		int obcy2 = kladzie + 2;
		if (obcy2 > 2) obcy2 = obcy2 - 3;

		int i;
		// Per-colour summaries used by every branch: count, cards accounted for, top run and
		// ileOddaje. Colours not held get 0 for the last two.
		for(i=1;i<5;i++)
		{
			a_ilosci[i] = zliczCard(kladzie,0,i,0);
			a_zeszlo[i] = ileZeszlo(i,kladzie,true);
			if(a_ilosci[i]>0)
			{
				a_upper[i] = zliczGorke(kladzie,i);
				a_oddaje[i] = ileOddaje(kladzie,i);
			}
			else
			{
				a_upper[i] = 0;
				a_oddaje[i] = 0;
			}
		}
		int longestid = 1;
		// Strict > keeps the lower colour index on equal length.
		for(i=2;i<5;i++) if(a_ilosci[i] > a_ilosci[longestid])
		{
			longestid = i;
		}
		int j;
		// Colours by length, longest first.
		int[] a_dlugi = kolejneIlosci(a_ilosci);

		debug(4,"Wychadzacy:"+wychodzi+", Analiza dla:"+kladzie);
		for(i=1;i<5;i++)
		{
			s=s+ a_ilosci[i] + " ";
			p=p+ a_zeszlo[i] + " ";
		}
		debug(4,"Ilosci (CDHS): "+ s +", zeszlo:"+ p);
		p="";s="";
		for(i=1;i<5;i++)
		{
			s=s+ a_upper[i] + " ";
			p=p+ a_oddaje[i] + " ";
		}
		debug(4,"zliczGorke   : "+ s + ", ileOddaje:"+ p);
		

		// Selection runs only for seats 1 and 2; for seat 0, karta stays empty (c and v 0) and
		// goes straight to the removal step.
		if (kladzie > 0)
		{
			if(hCount[kladzie] == 1)
			{
				//ostatnia karta w rece
				if(oCount < 52) oCount++; odrzucone[oCount].copyCard(Hand[kladzie][0]);
				karta.copyCard(Hand[kladzie][0]);
				return karta;
			}
			// Followers read the led card from stol[0]; a leader keeps colour 1 and value 0.
			if (jako > 0)
			{
				color = stol[0].c; 
				wartosc = stol[0].v;
			}

			if(granyKolor < PIT)
			{
				if(jako == 0) //wychodzi
				{
					// With two cards, a card nothing unseen outranks is led if it is trump. While
					// trumps are still out the other card goes first; otherwise the winner is led.
					if(hCount[kladzie] == 2) 
					{
						if(ileSilniejsze(Hand[kladzie][0].c,Hand[kladzie][0].v,kladzie) == 0)
						{
							if(Hand[kladzie][0].c == granyKolor) karta.copyCard(Hand[kladzie][0]);
							else if(inniMajaKolor(kladzie, granyKolor)> 0) karta.copyCard(Hand[kladzie][1]);
							else karta.copyCard(Hand[kladzie][0]); //TO BE CHECK
						}
						else if(ileSilniejsze(Hand[kladzie][1].c,Hand[kladzie][1].v,kladzie) == 0)
							{
								if(Hand[kladzie][1].c == granyKolor) karta.copyCard(Hand[kladzie][1]);
								else if(inniMajaKolor(kladzie,granyKolor) > 0) karta.copyCard(Hand[kladzie][0]);
								else karta.copyCard(Hand[kladzie][1]);
							}
							else karta.copyCard(Hand[kladzie][0]);
					}
					else //rece jest wieksza niz 2
					{
						int ile_biarace;

						// Hands of more than 8 cards holding four or more trumps look at the
						// longest colour first.
						if(hCount[kladzie] > 8)
						{
							if(a_ilosci[granyKolor] >= 4)
							{
								// ile holds a colour index here, not a count.
								int ile = a_dlugi[1];
								longestid = ile;

								// With a top run in the longest colour and at most one of its
								// cards unseen, trump is led: its top card if that colour is trump
								// or trump has a run, else its lowest. With two or more unseen,
								// strong is led only when zliczGorke finds no run.
								if(ilegorka(kladzie,ile) > 0)
								{
									if(inniMajaKolor(kladzie, ile) < 2)
									{
										if(ile == granyKolor) karta.copyCard(wybierzKarte(kladzie,ile,0,"max"));
										else if(zliczGorke(kladzie, granyKolor) > 0) karta.copyCard(wybierzKarte(kladzie,granyKolor,0,"max"));
											else karta.copyCard(wybierzKarte(kladzie,granyKolor,0,"min")) ;
									}
									else if(zliczGorke(kladzie,ile) <= 0) karta.copyCard(wybierzKarte(kladzie,ile,0,"strong"));
								}
								else
								{
									// Without a run, the shortest held colour is led when it is a
									// side-colour singleton.
									int id=1;
									for(i=1;i<5;i++) if(a_dlugi[i]>0) id=i;
									j = a_dlugi[id];
									if((a_ilosci[j] == 1) & (j != granyKolor)) karta.copyCard(wybierzKarte(kladzie,j,0,"min"));
								}
							}
						}
						
						// If nothing is chosen yet, count the colours with a top run.
						if(karta.c == 0)
						{
							ile_biarace = 0;
							for(i=1;i<5;i++) if(a_upper[i]>0) ile_biarace++;
							debug(5,kladzie+" Mam "+ ile_biarace +" biarace.");
							if(ile_biarace>1) //moge brac.
							{
								//Zbieram sobie biarace kolory
								int ilu = 0;
								int[] uperSort = kolejneIlosci(a_upper);
								
								// Colours are tried by run length, longest first, until one is
								// chosen. A side colour is passed over when the seat void in it is
								// also void in trump and cards remain, unless it is the last
								// colour with a run, which then gives its lowest card.
								while(karta.c == 0)
								{
									ilu++;
									j=uperSort[ilu];
									debug(5,kladzie+": Analiza biaracego koloru: "+j);
									if(j != granyKolor)
									{
										int il=inniMajaKolor(kladzie, j);
										int u = ktoWyrzucilKolor(j, kladzie);
										int comoge = 1;
										debug(5,"InniMaja= "+j+" ktoWyrzucil= "+u);
										if(u>=0) if((kolorNieGra[u][granyKolor]==1) & (il>0)) {comoge = 0;}
										if(comoge == 1) {karta.copyCard(wybierzKarte(kladzie,j,0,"max"));continue;}
										if(ilu==ile_biarace) {karta.copyCard(wybierzKarte(kladzie,j,0,"min"));continue;};
									}
									else
									{
										// Trump is led high when own trumps are at least the
										// trumps already in the pile; otherwise only as the last
										// candidate.
										if(a_ilosci[j] >= ileZeszlo(j, kladzie, false))
										{
											karta.copyCard(wybierzKarte(kladzie,j,0,"max"));
											continue;
										}
										else
										{
											if(ilu==ile_biarace) karta.copyCard(wybierzKarte(kladzie,j,0,"max"));
											continue;
										}
									}
								}
								if(karta.c==0) debug(5,"Nic nie wybra\u0142em !!!");
							}
							else if(ile_biarace == 1)
							{
								// Stops on the only colour with a run.
								for(i=1;a_upper[i]==0;i++); //szukam jedynego biarcego koloru
								if(i == granyKolor) {karta.copyCard(wybierzKarte(kladzie,granyKolor,0,"max"));}
								else
								{
									int il_bijacych = 0;
									il_bijacych = inniMajaKolor(kladzie,i);
									// il_bijacych loses 1 for each opponent void in both this
									// colour and trump. If unseen cards remain after that, the
									// longest colour is played instead of the top card: its lowest
									// if it is trump, else avg.
									if(il_bijacych < 2)
									{
										if((kolorNieGra[obcy1][i] == 1) & (kolorNieGra[obcy1][granyKolor] == 1)) il_bijacych--;
										if((kolorNieGra[obcy2][i] == 1) & (kolorNieGra[obcy2][granyKolor] == 1)) il_bijacych--;
										if(il_bijacych > 0)
										{
											j = longestid;
											if(j == granyKolor) {karta.copyCard(wybierzKarte(kladzie,granyKolor,0,"min"));}
											else {karta.copyCard(wybierzKarte(kladzie,j,0,"avg"));}
										}
										else {karta.copyCard(wybierzKarte(kladzie,i,0,"max"));}
									}
									else {karta.copyCard(wybierzKarte(kladzie,i,0,"max"));}
								}
							}
							else
								//Jednak odwrotna logika jesli ile_biarace przyjmuje karty.
							{
								// No top runs: colours are ranked by potencjalneBrania. The seat
								// leads avg from the best one no opponent is known to be void in,
								// or where that void seat is also out of trump.
								int ile = 0;
								int[] wich = tablica;
							
								for(i=1;i<5;i++)
								{
									tablica[i] = 0;
									if(a_ilosci[i] > 0) tablica[i] = potencjalneBrania(kladzie,i);
									if(tablica[i] > 0) ile++;
								}
								wich = kolejneIlosci(tablica);
								debug(5,kladzie+"> Mam potencjalnych bran: "+ ile);
								int id = 0;
								if(ile > 0) while(karta.c == 0)
								{
									id++;
									j = wich[id];
									int u = ktoWyrzucilKolor(j,kladzie); //mam ktos wyrzucil.
									if(u>=0) {

										//Tutaj moge tylko jak u lub ktos za mna wyrzucil granyKolor
										if(j==granyKolor) 
										{
											//Jak mam to biore, ruch nie moze byc bardzo zly, zadnych egalow.
											karta.copyCard(wybierzKarte(kladzie,j,0,"avg"));
										}
										else if(czyWyrzucilKolor(kladzie, u, granyKolor) == 1) {karta.copyCard(wybierzKarte(kladzie,j,0,"avg"));continue;}
										else
										{
											int ileMamGranych=inniMajaKolor(kladzie,granyKolor);
											// Own trumps are compared with the unseen trumps; at
											// the last candidate the best-ranked colour is played
											// anyway.
											if(a_ilosci[granyKolor] >= ileMamGranych) {karta.copyCard(wybierzKarte(kladzie,j,0,"avg")); continue;}
											if(id>=ile) {j=wich[1];karta.copyCard(wybierzKarte(kladzie,j,0,"avg"));continue;}
										}
									}
									else {karta.copyCard(wybierzKarte(kladzie,j,0,"avg")); continue;}
								}
								else //ile <= 0
								{
									// No potential takes. While trumps are out, lead the lowest
									// card of the shortest side colour, or of the longest colour
									// if no trump is held. With none out, play strong from the
									// longest.
									if(inniMajaKolor(kladzie,granyKolor) > 0)
									{
										if(a_ilosci[granyKolor] > 0)
										{
											int il=99;
											j=1;
											//Wybiera ze niezerowych mam najmniej.
											for(i=1;i<5;i++) if(((i != granyKolor) & (a_ilosci[i] > 0)) & (a_ilosci[i] < il)) {il = a_ilosci[i];j=i;}
											karta.copyCard(wybierzKarte(kladzie,j,0,"min"));
										}
										else {karta.copyCard(wybierzKarte(kladzie,longestid,0,"min"));}
									}
									else {karta.copyCard(wybierzKarte(kladzie,longestid,0,"strong"));}
								}
							}
						}
					}
				}

				if(jako == 1) //drugi gracz
				{
					// poprzedni is the seat before, kolejny the seat after, which plays third.
					int poprzedni = kladzie -1; if(poprzedni < 0) poprzedni = 2;
					int kolejny = kladzie +1; if(kolejny > 2) kolejny = kolejny -3;

					if(a_ilosci[color] > 0)
					{
						// The top card is played only when the run exists and some unseen card
						// still outranks the led card.
						if((a_upper[color] > 0) & (ileSilniejsze(color,wartosc,kladzie)>0)) {karta.copyCard(wybierzKarte(kladzie,color,0,"max"));}
						else
						{
							//Mam wyzsze? po przez moje wyzsze ile zbiore ze stolu
							i=ileMamSilniejszych(kladzie, color, wartosc);
							if(i==0) karta.copyCard(wybierzKarte(kladzie,color,0,"min"));
							else
							{
								// Overtakes only with two or more higher cards that make up more
								// than half of the unseen higher ones: i 2 and j 3 gives 4 > 3, so
								// over is played.
								j = ileSilniejsze(color,wartosc,kladzie);
								if((i>1)&(i*2 > j)) karta.copyCard(wybierzKarte(kladzie,color,0,"over"));
								else karta.copyCard(wybierzKarte(kladzie,color,0,"min"));
							}
						}
					}
					else //NAWALA!
					{
						// Void in the led colour. When trump was led or no trump is held, the seat
						// throws the lowest card of the side colour with the largest ileOddaje, or
						// colour 1 if none is above 0.
						if(color == granyKolor) //swietlamy czyli pierwszy lub nie moze spodowac
						{
							i=1;
							int coile=0;
							for(j=1;j<5;j++) {if(a_ilosci[j]>0) tablica[j] = ileOddaje(kladzie,j); else tablica[j]=0; if((j != granyKolor) & (tablica[j] > coile)) {coile = tablica[j]; i=j;}}
							karta.copyCard(wybierzKarte(kladzie,i,0,"min"));
						}
						else if(a_ilosci[granyKolor] <= 0) //nie ma i nawalam
						{
							i=1;
							int coile=0;
							for(j=1;j<5;j++) {if(a_ilosci[j]>0) tablica[j] = ileOddaje(kladzie,j); else tablica[j]=0; if((j != granyKolor) & (tablica[j] > coile)) {coile = tablica[j]; i=j;}}
							karta.copyCard(wybierzKarte(kladzie,i,0,"min"));
						}
						else
						{
							//Dowalam do Pita, moze bedzie mnie wspiera³.
							if((inniMajaKolor(kladzie,color)>0) & (ktoWyrzucilKolor(color,kladzie,poprzedni)!=kolejny)) 
							{ //Zeby trzecim pasowa³
								// A small trump when the led colour is still out and kolejny, the
								// only seat checked once poprzedni is skipped, is not known void
								// in it.
								karta.copyCard(wybierzKarte(kladzie,granyKolor,0,"min"));
							}
							else if((inniMajaKolor(kladzie,granyKolor) > 0) & (ktoWyrzucilKolor(granyKolor,kladzie,poprzedni) != kolejny))
							{
								// With trumps still out and kolejny not known void in trump:
								// without a trump run, the lowest card of the side colour with the
								// highest ileOddaje per card (scaled by 10) is thrown; otherwise
								// the top trump.
								if(a_upper[granyKolor] <= 0)
								{
									i=1;
									int coile=0;
									// Example: ileOddaje 2 over 3 cards scores 6.
									for(j=1;j<5;j++) {if(a_ilosci[j]>0) tablica[j] = ileOddaje(kladzie,j)*10/a_ilosci[j]; else tablica[j]=0; if((j != granyKolor) & (tablica[j] > coile)) {coile = tablica[j]; i=j;}}
									karta.copyCard(wybierzKarte(kladzie,i,0,"min"));
								}
								else { karta.copyCard(wybierzKarte(kladzie,granyKolor,0,"max")); }
							}
							else karta.copyCard(wybierzKarte(kladzie,granyKolor,0,"min"));
						}
					}
				}

				if(jako == 2) //trzeci gracz
				{
					if(a_ilosci[color] > 0)
					{
						// wartosc becomes the card to beat when the second seat followed higher.
						if((stol[1].c == color) & (stol[1].v > wartosc)) wartosc = stol[1].v;
						// The lowest card when the second seat already trumped a side colour;
						// otherwise over the card to beat.
						if(ileMamSilniejszych(kladzie, color, wartosc) > 0) {if((color != granyKolor) & (stol[1].c == granyKolor)) karta.copyCard(wybierzKarte(kladzie,color,0,"min")); 
											else {karta.copyCard(wybierzKarte(kladzie,color,wartosc,"over"));}} 
												else karta.copyCard(wybierzKarte(kladzie,color,0,"min"));
					}
					else
					{
						if(color == granyKolor) 
						{
							i=1;
							int v=0;
							// Void and trump led: throw the lowest card of the colour with the
							// most a_oddaje.
							for(int l=1;l<5;l++) {if(a_oddaje[l] > v) {i=l; v=a_oddaje[l];};}
							karta.copyCard(wybierzKarte(kladzie,i,0,"min"));
						}
						else if(a_ilosci[granyKolor] <=0)
							{
								//Ile mam ile komu oddaje
								i=1;
								// No trump held: the held colour with the smallest count minus
								// ileOddaje sheds its lowest card.
								int coile=99;
								for(int l=1;l<5;l++)
								{
									if((a_ilosci[l]>0) & ((a_ilosci[l]-a_oddaje[l]) < coile)) {coile=a_ilosci[l]-a_oddaje[l];i=l;};
								}
								karta.copyCard(wybierzKarte(kladzie,i,0,"min"));

							}
							else if(stol[1].c == granyKolor)
							{
								// The second seat trumped: overtrump with over if possible, else
								// shed a side colour the same way.
								if(ileMamSilniejszych(kladzie, granyKolor, stol[1].v) <= 0) 
								{
									i=1;
									int coile=99;
									for(int l=1;l<5;l++)
									{
										if(((l != granyKolor) & (a_ilosci[l]>0)) & ((a_ilosci[l]-a_oddaje[l]) < coile)) {coile=a_ilosci[l]-a_oddaje[l];i=l;};
									}
									karta.copyCard(wybierzKarte(kladzie,i,0,"min"));
								}
							
								else karta.copyCard(wybierzKarte(kladzie,granyKolor,stol[1].v,"over")); 
							}
							else {karta.copyCard(wybierzKarte(kladzie,granyKolor,0,"min"));}
					}
				}
			}
			if(granyKolor == PIT) 
			{
				if(jako == 0) //wychodzi
				{
					// With three or fewer cards each colour is scored: 10 if held, plus 4, 2 or 0
					// from iluWyrzuciloKolor, plus ileOddaje. A held colour with one void opponent
					// and ileOddaje 1 scores 13.
					if(hCount[kladzie] <= 3) {int ile =0;
						j=0;
						for(i=1;i<5;i++)
						{
							if(a_ilosci[i]>0) {moge[i] = 10;}
								else {moge[i]=0;}
							moge[i] += 4-iluWyrzuciloKolor(kladzie,i)*2; //Jesli ktos juz wyrzucil lub ile oddaje
							moge[i] += a_oddaje[i];
							if(moge[i] > ile)
							{
								ile = moge[i];
								j=i;
							}
						}
						// The lowest card of the best colour when it has cards to pass, else its
						// top card.
						if(j>0)
						{
							if(a_oddaje[j]>0) karta.copyCard(wybierzKarte(kladzie,j,0,"min"));
							else karta.copyCard(wybierzKarte(kladzie,j,0,"max"));
						}
					}
					// karta.v 0 means nothing chosen yet, since real cards have values 2..14.
					if(karta.v == 0) //Jesli nie zejde
					{
						int ile = 15;
						j=0;

						for(i=1;i<5;i++)
						{
							// <= picks the last of the equally shortest colours.
							if((a_ilosci[i]>0) & (a_ilosci[i]<=ile)) {j=i;ile=a_ilosci[i];}
						}

						if((a_oddaje[j]>0) & (iluWyrzuciloKolor(kladzie,j)<2)) {karta.copyCard(wybierzKarte(kladzie,j,0,"min"));}
						else
						{
							j=0;
							// Total ileOddaje over all colours.
							for(i=1;i<5;i++) j+=a_oddaje[i];
							if(j>0)
							{
								//Bo mam tyle ze na raz moze posadzic, z czego zostanie znacznie oslabiona.
								j=0;
								ile=15;
								for(i=1;i<5;i++) if((a_oddaje[i]>0) & (a_ilosci[i] < ile)) {ile = a_ilosci[i]; j=i;}
								karta.copyCard(wybierzKarte(kladzie,j,0,"min"));
							}
							else
							{
								j=0;
								ile=15;
								for(i=1;i<5;i++)
								{
									if((a_ilosci[i] > 0) )
									{
										int kartyWgrze = inniMajaKolor(kladzie, i);
										boolean smieje = ktoWyrzucilKolor(i,kladzie,-1) <0;
										// kolor, ktorego nikt nie wyrzucil, w grze wiecej niz 2 karty, a ja mam co najwyzej polowe tego
										if((kartyWgrze > 2) & ((2*a_ilosci[i] <= kartyWgrze) & smieje)  & (a_ilosci[i]<ile))
										{
											ile = a_ilosci[i];
											j=i;
										}
									}
								}
								//3 karty mam potencjalne na pit to nawalam, ale najkrotszym kolorem.
								if(j>0) karta.copyCard(wybierzKarte(kladzie,j,0,"min"));
							}
						}
					}
					//avg z najdluzszego
					if(karta.v == 0)
					{
						debug(9,kladzie+": avg(najdluzszy) ");
						j=0; int ile=0;
						// Falls back to avg in the colour with the most unseen cards among those
						// nobody is void in; if there is none, the last held colour.
						for(i=1;i<5;i++) if((a_ilosci[i] > 0) & (ktoWyrzucilKolor(i,kladzie) == -1) & (inniMajaKolor(kladzie, i)> ile)) {ile = inniMajaKolor(kladzie, i); j=i;}
							if(j==0) for(i=1;i<5;i++) if(a_ilosci[i]>0) { j=inniMajaKolor(kladzie,i);j=i;}
						karta.copyCard(wybierzKarte(kladzie,j,0,"avg"));
					}
				}

				if(jako == 1) //2
				{

					if(a_ilosci[color] > 0) //Kolor jest
					{
						int slabsze = ileMamSlabszych(kladzie,color,wartosc);
						if(slabsze>0)
						{
							if(potencjalneBrania(kladzie,color)>0)
							{//wg teori chciwosci wyloze na dwa...
								i=inniMajaKolor(kladzie,color);
								j=ileOddaje(kladzie,color);
								if(j<1) j=slabsze; //Wylozenie na 1... moze byc dodane na podstawie zwido historii - jesli gooscie spodowali to spoduje.
								// Example: slabsze 2 and ileOddaje 0 give j 2; with 4 cards k is
								// 2, so 8 is set against the unseen count. Up to 8 unseen plays
								// under wartosc; 9 plays the top card.
								int k=a_ilosci[color]-j;
								if((j*3+k) >= i) karta.copyCard(wybierzKarte(kladzie,color,wartosc,"less"));
								else karta.copyCard(wybierzKarte(kladzie,color,0,"max")); //dam na 1, 0 chyba wykrzacza.
							}
							else karta.copyCard(wybierzKarte(kladzie,color,wartosc,"less"));
						}
						else
						{ 
							// No lower card. The top card is played when unseen lower cards
							// remain. Otherwise the lowest, unless the next seat is void or none
							// are left, which again gives the top card.
							int najslabsza = getMinColoru(kladzie,0,color);
							if(ileSlabsze(color,najslabsza,kladzie) > 0) {karta.copyCard(wybierzKarte(kladzie,color,0,"max"));}
							else
							{ //dam najslabszy
								//Sprawdzam czy ostatni nie spodowal
								int kolejny=kladzie + 1;
								if(kolejny > 2) kolejny -= 3;
								if(czyWyrzucilKolor(kladzie,kolejny,color)==1) karta.copyCard(wybierzKarte(kladzie,color,0,"max"));
									else karta.copyCard(wybierzKarte(kladzie,color,0,"min"));
							}
						}
					}
					else //NAWALKA - koloru nie mam
					{
						// Void: throw the top card of the held colour with the most
						// potencjalneBrania that nobody is void in, else of any held colour, else
						// of the shortest.
						int ile=0;
						j=0;
						for(i=1;i<5;i++) if((potencjalneBrania(kladzie,i) > ile) & (ktoWyrzucilKolor(i,kladzie) == -1) & (a_ilosci[i] > 0)) {j=i; ile=potencjalneBrania(kladzie,i);}
						ile=0;
						if(j==0) for(i=1;i<5;i++) if((a_ilosci[i] > 0) & (potencjalneBrania(kladzie,i) > ile)) {j=i; ile=potencjalneBrania(kladzie,i);}
						ile=15;
						if(j==0) for(i=1;i<5;i++) if((a_ilosci[i] > 0) & (a_ilosci[i] < ile)) {j=i; ile=a_ilosci[i];}
						karta.copyCard(wybierzKarte(kladzie,j,0,"max"));
					}
				}	

				if(jako == 2) //Trzeci
				{
					// Raise the card to beat when the second seat followed higher.
					if((stol[1].c == color) & (stol[1].v > wartosc)) wartosc = stol[1].v;
					if(a_ilosci[color] <= 0)
					{
						// Each colour scores up to 20 for potential takes, 20 for unseen cards and
						// 25 for 13 minus own count, each scaled by its largest value; the best
						// sheds its top card. Example: takes 2 of max 2 give 20, unseen 6 of max 9
						// give 13, and 10 of max 12 give 20, for 53.
						int max=1;
						int[] tmparr= new int[5];
						for(i=1;i<5;i++)
						{
							if(a_ilosci[i]>0) j=potencjalneBrania(kladzie,i); else j=0;
							if(j > max) max=j;
							tmparr[i] = j;
						}
						for(i=1;i<5;i++) tablica[i] = 20*tmparr[i] / max;
						max=1;
						for(i=1;i<5;i++)
						{
							if(a_ilosci[i]>0) j=inniMajaKolor(kladzie,i); else j=0;
							if(j > max) max=j;
							tmparr[i] = j;
						}
						for(i=1;i<5;i++) tablica[i] += 20*tmparr[i] / max;
						max=1;
						for(i=1;i<5;i++)
						{
							j=13-a_ilosci[i];
							if(a_ilosci[i] ==0) j=0;
							if(j > max) max=j;
							tmparr[i] = j;
						}
						for(i=1;i<5;i++) tablica[i] += 25*tmparr[i] / max;
						max = 0; j=1;
						for(i=1;i<5;i++)
						{
							if(tablica[i] > max) {max = tablica[i]; j=i;};
						}
						karta.copyCard(wybierzKarte(kladzie,j,0,"max"));
					} 
					else //Wybranego  mam.
					{
						i = ileMamSlabszych(kladzie, color, wartosc);
						debug(9,kladzie + ": slabszych "+color+" od "+wartosc+" mam "+i);
						if(i>0)
						{
							j=0; //Sumaryczna ile oddaje
							for(i=1;i<5;i++) {if(a_ilosci[i]>0) j+= ileOddaje(kladzie,i);}
							int ile=hCount[kladzie];

							// Plays under the best card only when total ileOddaje times 7 exceeds
							// the hand size and is over 1. Total 2 with 14 cards gives 14, not
							// above 14, so the top card goes.
							if(((j*7) > ile) & (j>1)) karta.copyCard(wybierzKarte(kladzie,color,wartosc,"lower"));
							else karta.copyCard(wybierzKarte(kladzie,color,0,"max")); //puszczam na 7

						}
						else
						{
							karta.copyCard(wybierzKarte(kladzie,color,0,"max"));
						}
					}
				}
			}

			if(granyKolor == BEZ) //SUMIK
			{
				//Zrobic podobnie co np, parzystosc brac ale nie urywac sobie musiku, odrzucoc ley wszysko, overbrac
				/*Strategia beznaielwa pod sumik:
				 * -Parzystoc brac i musi moze a kolor mam, inaczej .min
				 * -Na nawalke musik urywac od najdluzszego. Jesli dlugosc najdluzszegopotencjalnie moze zyskaq
				 * znaczacovi przewage nad nastepnym to wystrzegac sie tego
				 * Jesli zyski startegiczne.... to w tym glupim. co nie ma nic, wpierw po teorii chciwosci 1 wyloze, reszta avg
				 * a jesli i tak bedzie rzucal, to tez sie nie lam.
				 * */
				  if(jako == 0) //WYCHODZI
				  {
					//Co jest najbardziej jescze potrzebne - czytaj oddaje. Im to i tak nie pomaga wiec candidates do zrzucenia
					//Wybiera sobie z nich najmniej potencjalnch do odebrania. Najwieksze wybory do odebrania zostawiam sberaczowi. 
					int[] gorka= new int[5];
					for(i=1;i<5;i++)
					{
						// a_zeszlo is overwritten here with pile-only counts.
						if(a_ilosci[i] > 0) {tablica[i] = potencjalneBrania(kladzie,i);a_zeszlo[i]=ileZeszlo(i,kladzie,false);}
						else {tablica[i] = 0;a_zeszlo[i]=ileZeszlo(i,kladzie,false);}
					}
					debug(9,"Zeszlo: "+a_zeszlo[1]+","+a_zeszlo[2]+","+a_zeszlo[3]+","+a_zeszlo[4]+" C..S");
					j=0;
					for(i=1;i<5;i++) {if(a_ilosci[i] > 0) {
						// k is a third of the cards not yet gone: with 4 gone k is 3, so a top run
						// of 4 qualifies. The last qualifying colour wins.
						int k=(13-a_zeszlo[i])/3;
						if(a_upper[i] > k){j=i;}
					}
					}
					debug(9," najlepszy = "+j);

					if(j>0) {karta.copyCard(wybierzKarte(kladzie,j,0,"max"));}
					//szukam koloru, ktory inni juz wyrzucili
					int indexKoloru = 0;
					if(karta.v==0)
					{
						j=0;
						for(i=1;i<5;i++)
						{
							if(a_ilosci[i] > 0)
							{
								// A colour where iluWyrzuciloKolor gives 2 is led high.
								moge[i] = iluWyrzuciloKolor(kladzie,i);
								if(moge[i] > 1){j=i;};
							}
						}
						if(j>0) {karta.copyCard(wybierzKarte(kladzie,j,0,"max"));}
					}

					if(karta.v==0)
					{ //Najwieksze gorki tez maja to do siebie ze to potencjalne utraty - karty niezybite do ktorych senior nie ma jeszcze dojscia
						//Patrze na gore ktora bede odrzucal.
						//Na to pomaga oceniac potencjalne utraty.
						j=0;for(i=1;i<5;i++) {gorka[i]=0;}
						// Colours are taken by potencjalneBrania, best first. One is led high when
						// own count is at least a third of the cards left and it has 2 or more
						// potential takes.
						gorka = kolejneIlosci(tablica);
						debug(9,"Gorka = "+gorka[1]+","+gorka[2]+","+gorka[3]+","+gorka[4]+" wg.Tablicy"+indexKoloru);
						indexKoloru++;

						while((indexKoloru < 5) & (karta.v==0))
						{
							if(gorka[indexKoloru]>0)
							{
								j=gorka[indexKoloru];
								int k=(13-a_zeszlo[j])/3;
								if(((a_ilosci[j]>=k) & (tablica[j] > 1))) karta.copyCard(wybierzKarte(kladzie,j,0,"max"));
							}
							indexKoloru++;
						}
					}

					if(karta.v==0)
					{
						//Cos to ruguje karte w strategi odrzuce. Nie jestem pewien czy ma wogole sens.
						int tmparr[] = kolejneIlosci(a_ilosci);
						for(i=1; i<5; i++) {
							if( a_ilosci[i] > 0 )
							{
								// Colours with no unseen card get 100 so they win the pick; strong
								// comes from the colour with the largest count plus score.
								if(inniMajaKolor(kladzie,i) == 0 ) tablica[i] =100; else tablica[i] =0;
									tablica[i] += potencjalneBrania(kladzie,i);
							}
							else tablica[i] =0;
						}
						int ile = 0;
						int g = 0;
						for(i=1;i<5;i++) if((a_ilosci[i]+tablica[i]) > ile) 
						{
							g=i;
							ile=a_ilosci[i]+tablica[i];
						}
						debug(9,kladzie+": (B) select: "+g+" strong");
						karta.copyCard(wybierzKarte(kladzie,g,0,"strong"));
					}

					// Last resort: avg from the longest colour.
					if(karta.v == 0) //wszystkie po 0
					{
						int g=0;int ile=0;

						for(i=1; i<5; i++) {
							if(a_ilosci[i] > ile) 
							{g=i; ile = a_ilosci[i];}}
										debug(9,kladzie+": (B/last) select: "+g+" avg");
						karta.copyCard(wybierzKarte(kladzie,g,0,"avg"));
					}
				  } 

				  if(jako == 1) //Drugi
				  {
					int kolejny=kladzie+1; if(kolejny>2) kolejny=0;
					//Bo moge brac
					//Granego nie mam to min granego. bo zwido nie emigruje
					if(a_ilosci[color] <= 0)
					{
					  //Ocena potencjalnie straconych. 
					  int ile=99;
					  int g=0;
					  j=0;
					  for(i = 1; i<5; i++) 
					  {
						if(a_ilosci[i] == 0) tablica[i] = 0;
						else {
						  // Score is potential takes plus top run; a held colour that scores 0
						  // gives its lowest card at once.
						  tablica[i] = potencjalneBrania(kladzie,i)+a_upper[i];
							if(tablica[i] < ile)
							{
								ile = tablica[i];
								g=i;
								j++;
							}							  
						}
					  }
					  if(ile == 0) karta.copyCard(wybierzKarte(kladzie,g,0,"min"));
					  else
					  {
						//Ocene zrobie na podstawie biar, ktore nie maja pokrycia i max oddawanie.
						//biore to co najmniejsze

						ile=999;

						for(i=1;i<5;i++)
						{
							if(a_ilosci[i] > 0)
							{
								// posible scales the score by twice the hand size. oddam is 100
								// only when ileOddaje reaches the colour count, because j/a_ilosci
								// truncates first. dlg favours long colours. Score 2, hand 8,
								// count 4, ileOddaje 1 give 12 + 0 + 50 = 62; the lowest total
								// sheds its lowest card.
								int posible = (tablica[i] * 100) / (2*hCount[kladzie]);
								j = ileOddaje(kladzie,i);
								int oddam=0;
								if(j>0) oddam = ((j/a_ilosci[i])*100);
								int dlg = 100-(a_ilosci[i]*100/hCount[kladzie]);
								j=dlg+oddam+posible;
								if(j<ile)
								{
									g=i;
									ile=j;
								}
							}
						}
						karta.copyCard(wybierzKarte(kladzie,g,0,"min"));
					  }
					}
					else
					{
						int sila = ileMamSilniejszych(kladzie, color, wartosc);

						if(sila>0)
						{
						  int mysilniejsze = ileSilniejsze(color, wartosc,kladzie);
						  // lower counts unseen higher cards that are not own.
						  int lower=mysilniejsze-sila; //jak lower sa a nie mam ich to by mi sie przydaly
						  debug(1,"czyWyrzucilKolor(kladzie="+kladzie+",kolejny="+kolejny+",color="+color);
						  // When every unseen higher card is own and the next seat cannot follow,
						  // over is played. Otherwise over needs two or more higher cards, else
						  // the lowest goes.
						  if((lower > 0) |(czyWyrzucilKolor(kladzie,kolejny,color)==0))
						  {
							if(sila > 1) karta.copyCard(wybierzKarte(kladzie,color,wartosc,"over"));
							else karta.copyCard(wybierzKarte(kladzie,color,0,"min"));
						  }
						  else karta.copyCard(wybierzKarte(kladzie,color,wartosc,"over"));
						} else karta.copyCard(wybierzKarte(kladzie,color,0,"min"));
					}
				  }
				  
				  if(jako == 2) //Trzeci
				  {
					int poprzedni=kladzie-1; if(poprzedni<0) poprzedni += 3;
					int pierwszy=kladzie-2; if(pierwszy<0) pierwszy += 3; //wychodzi jako 0
					//Bo moge brac
					//Granego nie mam to min granego. bo zwido nie emigruje
					int najwieksza = wartosc;
					//Akturalnie wycdhodzi lub biore jesli ktos przede mna wzial 
					if((stol[1].c == stol[0].c) & (stol[1].v > stol[0].v)) najwieksza = stol[1].v;
					// najwieksza is the card to beat, raised by a higher follow from the second
					// seat.
					if(a_ilosci[color] <= 0)
					{
						//Jesli nie mam. to minimalna strate, czyli szanse do straty ze stolu (tylko z naszych)
						int ile=999;
						int g=0;
						for(i=1;i<5;i++) {
							if(a_ilosci[i] == 0) tablica[i] = -1;
							else {
								// Example: potential 1 with 4 cards gives 25 + 9 = 34; the lowest
								// score sheds its lowest card.
								tablica[i] = potencjalneBrania(kladzie, i)*100/a_ilosci[i];
								tablica[i] += 13-a_ilosci[i];
								if(tablica[i]<ile) {ile=tablica[i];g=i;}
							};
						}
						karta.copyCard(wybierzKarte(kladzie,g,0,"min"));
					}
					else {
						//czyli mam przynajmniej granego
						j = ileMamSilniejszych(kladzie, color, najwieksza);
						// Follow with the lowest when nothing beats najwieksza, otherwise with
						// over above it.
						if(j == 0) karta.copyCard(wybierzKarte(kladzie,color,0,"min")); //swietle
						else {
						  if(j>1) karta.copyCard(wybierzKarte(kladzie,color,najwieksza,"over"));
						  else karta.copyCard(wybierzKarte(kladzie,color,najwieksza,"over"));
						}
					}
				  }

			}
		}


		//Usun wylozona karte
		for(i = hCount[kladzie]-1; i >=0; i--) if ((Hand[kladzie][i].c == karta.c) & (Hand[kladzie][i].v == karta.v))
		{
		  // Shifts later cards left over the played one, reading one slot past the last card; the
		  // scan runs from the end, so every copy equal to karta is removed.
		  for(j = i; j < hCount[kladzie]; j++) Hand[kladzie][j].copyCard(Hand[kladzie][j+1]);
		  hCount[kladzie]--;
		}
		//Dopisz na dol stosu
		
		oCount++;
		// The played card becomes pile entry oCount for the counting helpers.
		odrzucone[oCount].copyCard(karta);
		return karta;
	}

	/**
	 * Returns a position bound in seat kladzie's hand: start 0 asks for the first playable index,
	 * start 1 for the last. A leader, or a follower without the led colour, may play anything,
	 * giving 0 or maxCard (hCount when 0 is passed). A follower holding the led colour gets the
	 * first or last index of that colour. Both mode branches apply the same rule.
	 */
	public int ktoreMogePolozyc(int start, int jako, int kladzie, int maxCard)
	{
		int res=-1;
		int i,j;
		if(maxCard==0) maxCard = hCount[kladzie];
		if(jako ==0) { if(start == 0) res=0; else res=maxCard;} //wychodzi
		else if(granyKolor < PIT)
			{
				j=stol[0].c;
				if(zliczCard(kladzie,0,j,0) >0)
				for(i=0;i<hCount[kladzie];i++)
				{
					if(Hand[kladzie][i].c == j)
					{
						if((res<0) & (start == 0)) res=i;
						if(start == 1) res=i;
					}
				}
				else 
				{ //Czyli wszystkie
					if(start == 0) res=0; else res=maxCard;
				}
			}
		else //pit lub bez
		{
			j=stol[0].c;
			if(zliczCard(kladzie,0,j,0) >0) //Mam kolor, musze dolozyc
			for(i=0;i<hCount[kladzie];i++) {if(Hand[kladzie][i].c == j) {if((res<0) & (start == 0)) res=i;if(start == 1) res=i;} }
			else //Nie mam, moge dac dowolna
			{
				if(start==0) res=0;
				else res=maxCard;
			}
				
		}
		return res;
	}


	/**
	 * Rates only the first 6 cards of seat obiera.
	 */
	public int obranieKoloru(int obiera)
	{
	  return obieraj(obiera, 6);
	}

	public void odrzucanieKart(int obiera, int kolor) {
	  odrzucKarty(obiera, kolor);
	}

	/**
	 * Finds the seat that takes the trick on stol and marks seats that failed to follow.
	 */
	public int ktoZbiera(int wychodzi, int grane) {
	  int karta = 0;
	  int u, i; 

	  if(grane>4) {
		for(i = 1; i < 3; i++) {
		  // Without trump, the highest card of the led colour wins.
		  if((stol[i].c == stol[karta].c) & (stol[i].v > stol[karta].v)) karta = i; 
		}

		// The seat after wychodzi played stol[1] and the next one stol[2]; not following marks
		// them void.
		if(stol[0].c != stol[1].c) 
		{
			u = wychodzi + 1; 
			if(u > 2) u -= 3; 
			kolorNieGra[u][stol[0].c] = 1; 
			debug(2,"Nie Gra "+stol[0].c+" u "+u);						
		}

		if(stol[0].c != stol[2].c) 
		{
			u = wychodzi + 2; 
			if(u > 2) u -= 3; 
			kolorNieGra[u][stol[0].c] = 1; 
			debug(2,"Nie Gra "+stol[0].c+" u "+u);
		}

	  }
	  else {
		for(i = 1; i < 3; i++) { //Zamienia karty do najsilniejszej w lewie
		  if((stol[i].c == stol[karta].c) & (stol[i].v > stol[karta].v)) karta = i; 
		  // A trump beats any non-trump winner, and between trumps the line above keeps the
		  // higher. Led 10 of a side colour, trump 2, side ace: the trump 2 takes.
		  if((stol[karta].c != grane) & (stol[i].c == grane)) karta = i; 

		  if(stol[0].c != stol[1].c) 
		  {
			u = wychodzi + 1; 
			if(u > 2) u -= 3; 
			kolorNieGra[u][stol[0].c] = 1; 
			debug(2,"Nie Gra "+stol[0].c+" u "+u);
		  }

		  if(stol[0].c != stol[2].c)
		  {
			u = wychodzi + 2; 
			if(u > 2) u -= 3; 
			kolorNieGra[u][stol[0].c] = 1; 
			debug(2,"Nie Gra "+stol[0].c+" u "+u);
		  }
		}
	  }    
	  //Jesli skonczylo sie tak odrzucam
	  for(i = 1; i < 5; i++) if(ileZeszlo(i,-1,false) == 13) 
	  {
		// Once the pile from entry 4 on shows all 13 cards of a colour, every seat is marked void
		// in it.
		kolorNieGra[0][i]=1;
		kolorNieGra[1][i]=1;
		kolorNieGra[2][i]=1;
		debug(2, "Nie Gra "+i+" u: ALLE ");
	  }
	  
	  // Maps the table index back to a seat: wychodzi 2 and karta 1 give seat 0.
	  int winer = karta + wychodzi;
	  if(winer > 2) winer -= 3; 
	  return winer;
	}

	/**
	 * Needs the card objects made by game() or init.
	 */
	public void czyscStol()
	{
	  int i; 
	  for(i = 0; i < 3; i++) stol[i].setCard(0, 0); 
	}

	/**
	 * Highest value among the first kart cards (0 means the whole hand) of kolor (0 means any), or
	 * 0 when none match.
	 */
	public int getMaxColoru(int reka, int kart, int kolor)
	{
	  int i; 
	  int w = 0; 
	  int max = kart; 
	  
	  if(max == 0) max = hCount[reka]; 
	  for(i = 0; i < max; i++) { if(((kolor == 0) | (Hand[reka][i].c == kolor)) & (Hand[reka][i].v > w)) w = Hand[reka][i].v;};
	  
	  debug(8, "Max dla "+reka+",c:"+kolor+" -> "+w+" ,maxCard="+max);
	  return w; 
	}

	/**
	 * Lowest value under the same filter as getMaxColoru, or 15 when none match.
	 */
	public int getMinColoru(int reka, int kart, int kolor) {
	  int i; 
	  int w = 15; 
	  int max = kart; 
	  TCard c = new TCard();
	  if(max == 0) max = hCount[reka]; 
	  for(i = 0; i < max; i++) { c = Hand[reka][i]; if(((kolor == 0) | (c.c == kolor)) & (c.v < w)) w = c.v;}
	  return w; 
	}

	/**
	 * Counts consecutive held values from the top card down, only when the top is 12 or more and
	 * the count exceeds the values missing above it. The result is capped at count minus missing.
	 * A, K, Q, 5 give 3; K, Q, J give 3 capped to 2.
	 */
	public int ilegorka(int reka, int kolor)
	{
	  int v;
	  int wynik = 0;
	  v = getMaxColoru(reka, 0, kolor); 
	  boolean cont = false; 
	  int c = zliczCard(reka, 0, kolor, 0); 
	  int m = 14 - v; 

	  if((c > m) & (v > 11)) 
	  {
		while(zliczCard(reka, 0, kolor, v) == 1) 
		{
		  cont = true; 
		  v--; 
		  if(cont) wynik++; 
		} 
		if ((wynik > c - m) & (v < 14)) wynik = c - m; 
	  }
	  debug(8,"Gorka dla "+reka+",c="+kolor+" -> "+wynik+"(v "+v+",c "+c+")");
	  return wynik;
	}

	/**
	 * From a lowest card below 5, steps up while the value or the next one is held. 2, 4, 7 give
	 * 3: the steps pass 2, 3 (4 is held) and 4, then stop at 5.
	 */
	public int ilespod(int reka, int kolor)
	{
	  int wynik = 0;
	  int v = getMinColoru(reka, 0, kolor); 
	  boolean cont = false; 
	  int c = zliczCard(reka, 0, kolor, 0); 
	  
	  if((v < 5) & (c > 0)) 
	  {
		while((zliczCard(reka, 0, kolor, v) == 1) | (zliczCard(reka, 0, kolor, v+1) == 1))
		{
		  cont = true; 
		  v++; 
		  if(cont) wynik++;
		} 
	  }
	  return wynik;
	}

	/**
	 * Discards four cards for the choice obrano: a trump colour, PIT or BEZ. Colours are visited
	 * shortest first, and the follow-up loops run longest first.
	 */
	public void odrzucKarty(int reka, int obrano)
	{
	  int i, j, g, k, c; 
	  int odrzuc = 4; 
	  int[] ile = new int[5];
	  int[] tmp = new int[5];
	  int[] kolej = new int[5];

	  for(i = 1; i < 5; i++)
	  {
		ile[i] = zliczCard(reka, 0, i, 0);
		tmp[i] = ile[i]; 
	  }

	  for(i = 1; i < 5; i++) kolej[i] = i; 
	  sortujReke(reka, 0); 

	  // Orders colours by count, shortest first, into kolej.
	  for(i = 1; i < 4; i++) 
	  {
		for(j = i+1; j < 5; j++) 
		{
		  if(tmp[i] > tmp[j]) 
		  {
			c=tmp[i];tmp[i]=tmp[j];tmp[j]=c;
			c = kolej[i]; kolej[i] = kolej[j]; kolej[j] = c; 
		  }
		} 			
	  }

	  debug( 9,"Kolejnosc("+obrano+"):"+kolej[1]+","+kolej[2]+","+kolej[3]+","+kolej[4]+". ");

	  if(obrano < PIT) 
	  {
		for(i = 1; i < 5; i++)
		{
		  j = kolej[i]; 
		  if(j != obrano) 
		  {
			int kart = ile[j]; 
			// A side colour of under 5 cards with no top run is thrown whole, up to the cards
			// still owed.
			if(kart < 6) 
			{
			  g = ilegorka(reka, j); 
			  c = getMaxColoru(reka, 0, j); 
			  if((g == 0) & (kart < 5)) 
			  {
				  debug(9,"Odrzucam kolor");
				odrzuc -= wyrzuc(reka, j, 0, odrzuc); 
			  }
			}
		  } 
		}

		// A pass in which no colour is longer than k takes the lowest card of each colour instead,
		// so the loop always ends.
		boolean kazdy = false;
		while(odrzuc > 0) {
		  int przed = odrzuc;
		  for(i = 4; i > 0; i--)
		  {
			j = kolej[i]; 
			if(j != obrano)
			{
			  int kart = zliczCard(reka, 0, j, 0); 
			  g = ilegorka(reka, j); 
			  c = getMaxColoru(reka, 0, j); 
			  // k is 14 minus the top value plus the top run: Q, 7, 5, 3 give run 1 and k 3, so 4
			  // cards exceed it and one goes.
			  k = 14 - c + g; 
			  // card -1 removes one card, the last of the colour in hand order.
			  if((kart > k) | kazdy) odrzuc -= wyrzuc(reka, j, -1, odrzuc);
			} 
		  }
		  kazdy = (odrzuc == przed);
		}
	  }
	  
	  if(obrano == PIT) 
	  {
		for(i = 1; i < 5; i++)
		{
		  j = kolej[i];
		  int kart = ile[j]; 
		  g = ilespod(reka, j); 
		  // For PIT, colours with no low run and under 5 cards are thrown from their first card
		  // on; otherwise the cards above the low run go if they fit in what is owed.
		  if((g == 0) & (kart < 5)) { odrzuc -= wyrzuc(reka, j, 1, odrzuc);} 
		  else 
		  {
			if((kart - g <= odrzuc) & (g > 0)) 
			{
			  k = kart - g; 
			  if(k > odrzuc) k = odrzuc; 
			  if(k > 0) { odrzuc -= wyrzuc(reka, j, 1, k);}
			}
		  }
		}

		while(odrzuc > 0) 
		{
		  for(i = 4; i > 0; i--)
		  {
			j = kolej[i];
			c = getMaxColoru(reka, 0, j); 
			// Tests use the counts from before any discard.
			if((odrzuc > 0) & (c > 5) & (ile[j] > 4)) odrzuc -= wyrzuc(reka, j, 1, 1);
		  }
		}
	  } 
	  
	  if(obrano == BEZ) 
	  {
		for(i = 1; i < 5; i++) 
		{
		  j = kolej[i]; 
		  c = getMaxColoru(reka, 0, j); 
		  g = ilegorka(reka, j); 
		  int v = 0;
		  int kart = ile[j];
		  // v is count minus top run plus values missing above the top card: J and 4 give 2 - 0 +
		  // 3 = 5, capped to the cards owed.
		  k = 14 - c;
		  v = kart - g + k; 

		  if(v > odrzuc) v = odrzuc; 
		  if(v > 0) odrzuc -= wyrzuc(reka, j, 0, v);
		}

		while(odrzuc > 0)
		{
		  for(i = 4; i > 0; i--) 
		  {
			j = kolej[i];
			c = getMaxColoru(reka, 0, j); 
			g = ilegorka(reka, j);
			int kart = ile[j]; 
			k = 14 - c;
			int i1 = kart - g + k; 
			if(i1 > 0) odrzuc -= wyrzuc(reka, j, 0, 1);
		  } 
		}
	  }
	}

	/**
	 * Moves up to maxOut cards of kolor, at most 4, from hand reka to the pile and returns how
	 * many moved; maxOut 0 moves none.
	 */
	public int wyrzuc(int reka, int kolor, int card, int maxOut) 
	{
	  int i; 
	  int w = 0; 
	  if(maxOut != 0)
	  {
		if(maxOut > 4) maxOut = 4; 
		  debug(3, "Wyrzuca:"+reka+" clr:"+kolor+" karta:"+card+" max:"+maxOut);
		// Each pass removes the card now at position i, so up to maxOut cards of kolor go from its
		// first card onward in hand order.
		if (card == 1) 
		{ 
		  for(i = 0; i < hCount[reka]; i++) 
		  {
			if(Hand[reka][i].c == kolor) 
			{
			  do 
			  {
				int j; 
				oCount++; 
				odrzucone[oCount].c = Hand[reka][i].c; 
				odrzucone[oCount].v = Hand[reka][i].v; 
				w++; 
				debug(3," -"+Hand[reka][i].printme());
				if (i < hCount[reka]-1)
				{ 
				  for(j = i; j < hCount[reka]-1; j++) 
				  {
					Hand[reka][j].c = Hand[reka][j+1].c; 
					Hand[reka][j].v = Hand[reka][j+1].v;
				  }
				}
				hCount[reka]--; 
				if(w == maxOut) kolor = 0; 
			  } while((kolor > 0) & (i < hCount[reka]) & (Hand[reka][i].c == kolor));
			} 
		  }
		}
		else {
		// Other modes scan from the end: card 0 or below takes any value, card -1 stops after one,
		// and a card above 1 takes only that value.
		for(i = hCount[reka]-1; i >= 0; i--)
		{
		  if(((Hand[reka][i].c == kolor) & ((card < 1) | (Hand[reka][i].v == card)))) 
		  {
				if(oCount < 52) oCount++;
				debug(3,"odrzucone="+oCount+", wyrzucam karte "+i+" = "+Hand[reka][i].printme());
			odrzucone[oCount].c = Hand[reka][i].c; 
			odrzucone[oCount].v = Hand[reka][i].v;
			w++; 
			if(i < hCount[reka])
			{
			  for(int j = i; j < hCount[reka]; j++)
			  {
				Hand[reka][j].c = Hand[reka][j+1].c; 
				Hand[reka][j].v = Hand[reka][j+1].v; 
			  }
			}
			hCount[reka]--; 
			if(card == -1) kolor = 0; 
			if(w == maxOut) kolor = 0; 
		  }
		} 
		}
	  }
	  return w;
	}

	/**
	 * Appends Hand[3] to seat reka; Hand[3] and hCount[3] are left as they are.
	 */
	public void zbierzMusik(int reka)
	{
	  int e;
	  int i = hCount[reka]; 
	  int j = hCount[3]; 
	  hCount[reka] += j;
	  for(e = 0; e < j; e++) Hand[reka][i+e].copyCard(Hand[3][e]);
	}

	/**
	 * Frees every deck slot and clears the void marks for colours 1..4, the collected counts, all
	 * four hand counts and the pile count.
	 */
	public void initTalia()
	{
	  int i, j; 

	  for(i = 0; i < 53; i++)Talia[i] = 0; 
	  for(i = 0; i < 3; i++) for(j = 1; j < 5; j++) kolorNieGra[i][j] = 0; 
	  for(i = 0; i < 3; i++) zbiorki[i] = 0; 
	  for(i = 0; i < 4; i++) hCount[i] = 0; 
	  oCount = 0; 
	
	  
	}

	/**
	 * Deals count unused deck cards into slots 0..count-1 of HandNr, redrawing until a free index
	 * appears. hCount grows per card, so HandNr should start empty. Deck index 27 gives colour 3,
	 * value 3.
	 */
	public void randomCards(int HandNr, int count)
	{
	  int i;
	  int l;
	  Random rn = new Random();
	  int c, v;
	  String s = "";
	  for(i = 0; i < count; i++)
	  {	
		  // The remainder lies in -51..51, so its absolute value is 0..51.
		  do { l = Math.abs(rn.nextInt() % 52);} while(Talia[l] > 0);
		Talia[l] = 1;
		 c = (l / 13) + 1;
		v = (l % 13) + 2; 
		hCount[HandNr]++; 
		Hand[HandNr][i].setCard(c, v);
		s = s + " " + Hand[HandNr][i].printme();
	  }
		debug( 3, "Hand "+HandNr+" ->"+s);		
	}


	/**
	 * Places every deck card not yet dealt into Hand[3] in deck order and marks it dealt;
	 * hCount[reka] is set to how many were placed.
	 */
	public void setRestCard(int reka) {
	  String s="";
	  int v,c,l,j;
	  j = 0; 
	  for(int i = 0; i < 52; i++) {
		if(Talia[i] == 0)
		{
		  l = i; 
		  Talia[l] = 1; 
		  s=s + " " + Integer.toString( l );
		  c = (l / 13) + 1; 
		  v = (l % 13) + 2; 
		  Hand[3][j].setCard(c, v);
		  s = s + "." + Hand[reka][j].printme();
		  j++; 
		}
	  }
	  hCount[reka] = j; 
	  debug(1, "Ze stolu zbiera "+s+" reka 3.");
	}

	/**
	 * Exchange sort of the first ilosc cards (0 means all) by getValue, highest first; a max of
	 * two or fewer cards is left unsorted.
	 */
	public void sortujReke(int reka, int ilosc) 
	{
	  int i, j;
	  int max = hCount[reka];
	  if(ilosc>0) max = ilosc;

	  if(max>2)
	  {
		for(i = 0; i < max-1; i++) 
		{
		  for(j = i+1; j < max; j++) 
		  {
			if(Hand[reka][i].getValue() < Hand[reka][j].getValue()) 
			{
				int c=Hand[reka][i].c;
				int v=Hand[reka][i].v;

				Hand[reka][i].c=Hand[reka][j].c;Hand[reka][i].v=Hand[reka][j].v;
				Hand[reka][j].c=c;Hand[reka][j].v=v;
			}
		  }
		}
	  }
	}

	/**
	 * Counts the first kart cards (0 for all) matching kolor and value wrt, where 0 in either
	 * means any.
	 */
	public int zliczCard(int reka, int kart, int kolor, int wrt)
	{

	  int i;
	  int j=0;
	  int max = kart;
	  TCard c;
	  c = new TCard();
	  
	  if(max == 0) max = hCount[reka]; 

	  for(i = 0; i < max; i++) { c = Hand[reka][i]; if((wrt == 0 | (c.v == wrt)) & ((kolor == 0) | (c.c == kolor))) j++;}  
	  
	  return j;
	}

	/**
	 * Same filter as zliczCard, summing values instead of counting.
	 */
	public int zliczSila(int reka, int kart, int kolor, int wrt)
	{
	  int i;
	  int j = 0;
	  int max = kart;
	  TCard c;
	  c = new TCard();
	  if(max == 0) max = hCount[reka]; 
	  for(i = 0; i < max; i++) { c = Hand[reka][i]; if((wrt==0 | (c.v == wrt)) &( (kolor == 0) | (c.c == kolor))) j += c.v;}  
	  return j;
	}

	/**
	 * Scores choices 1..6 for the first kart cards of seat reka: one score per colour 1..4, one
	 * for PIT and one for BEZ. It returns the best choice still free in obrane.
	 */
	public int obieraj(int reka, int kart)
	{
	  int j;
	  int i,l,e;
	  int brakc = 0; 
	  // Both tables are indexed by the number of cards held in a colour and serve as scale bounds
	  // below.
	  int[] msil = {1,14,27,39,50,60,69,77,84,90,95,99,102,104};
	  int[] msla = {100,2,5,9,14,20,27,35,44,54,65,77,90,104};
	  int[] kolory = new int[5];
	  int[] sila = new int[5];
	  int[] figury = new int[15];
	  int k, m;
	  int[] wybor = new int[7];
	  String s="";
	  float srednia;

	  for(i = 1; i < 5; i++) kolory[i] = zliczCard(reka, kart, i, 0); 
	  j=0;
	  for(i = 1; i < 5; i++) 
	  {
		sila[i] = zliczSila(reka, kart, i, 0);
		s = s+ sila[i]+" "; 
		j += sila[i]; 
	  }

	  // Integer division runs before the float conversion, so srednia is always a whole number.
	  srednia = j/kart; 
	  debug(3, "zliczSila(1..4) = "+ s + " ,Srednia: "+srednia);
	  for(i = 2; i < 15; i++) figury[i] = zliczCard(reka, kart, 0, i); 

	  //ocena kazdego koloru: udzial kart koloru razy sila wzgledem maksymalnej dla tej ilosci
	  for(i = 1; i < 7; i++) wybor[i] = 0; 
	  
	  for(i = 1; i < 5; i++) 
	  {
		// Example: 6 cards, 3 of a colour summing 36: j 50, m 39, l 92, score 4600.
		j = (kolory[i]*100) / kart; m=msil[kolory[i]];
		l = (sila[i]*100) / m;
		wybor[i] = (j*l); 
		debug(3,"SilaIlosci("+i+") kart:"+j+"%  sil:"+l+" msil="+m);
	  }

	  for(i = 1; i < 5; i++) 
	  {
		// Each missing colour adds 1000 to PIT; brakc counts it here and again in the BEZ loop.
		if(kolory[i] == 0) {brakc++;   wybor[PIT] += 1000;}
		else {
		  l=kolory[i];
		  m = ((msil[l] - (sila[i] - msla[l])) * 100) / (msil[l] - msla[l]);
		  debug(3,"slabosc ("+i+") = "+m);
		  j = (l*100) / kart;
		  //sila orientuje nas na to kolor... naprawde.
		  wybor[PIT] += (m*j)/4;
		}
	  }

	  k=0;
	  // An average below 7 adds 100 to PIT, and one above 10 adds 300 to BEZ further down.
	  if(srednia < 7) {k=100;}
	  wybor[PIT] += k;
	  
	  for(i = 1; i < 5; i++) 
	  {
		if(kolory[i] == 0) {brakc++;   wybor[BEZ] -= 100;}
		else {
		  l=kolory[i];
		  m=(sila[i]*100) / msil[l];
		  debug(3,"sila ("+i+") = "+m);
		  j=(l*100) / kart;
		  wybor[BEZ] += ((m*j)/4);
		}
	  }

	  k=0;
	  j=zliczCard(reka, kart, 0, 14);
	  // Each card of value 14, 13 or 12 adds 200, 100 or 50 to BEZ.
	  wybor[BEZ] += j*200;
	  j=zliczCard(reka, kart, 0, 13);
	  wybor[BEZ] += (j*100);
	  j=zliczCard(reka, kart, 0, 12);
	  wybor[BEZ] += j*50;
	  if(srednia > 10) k=300;
	  wybor[BEZ] += k;
		s="wybor(C D H S N B) "; 
	  for(i = 1; i < 7; i++) s = s + Integer.toString(wybor[i])+" "; 
	  debug(3,s);

	  l=0; e=0;
	   
	  // e counts free choices; with exactly one free it is taken whatever its score.
	  for(i = 1; i < 7; i++) if(obrane[reka][i] == 0) e++; 
	  if(e == 1) {
		for(j = 1; j < 7; j++) if(obrane[reka][j] == 0) i = j;
	  }
	  else{
		// Takes the highest remaining score, drops it to -1 and repeats until that choice is free
		// in obrane.
		for(i = 0; i == 0;) {
		  k = -900; 
		  for(j = 1; j < 7; j++) if(wybor[j] > k) 
		  {
			k = wybor[j]; 
			l = j; 
		  }
		  wybor[l] = -1;
		  if(obrane[reka][l] == 0) i = l; 
		}
	  }
	  
	  return i; 
	}
}
