package testsoft.info.free358;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

/**
 * Layout and selection state for two screens, held in the inner classes TGranie and TObieranie.
 * Both read fields of this outer view (cCount, chooseEnable, granyKolor, zbiorki).
 */
public class PrivDraw extends View
{
	private int dx2;
	private int iWidth, iHeight;


	public int granyKolor=2, graUser =0,
				cCount=20;
	private int zbiorki[] = new int[3];

	private Point chooseBtt[] = new Point[6];
	/**
	 * wybierzKarte reads only indices 1..cCount, so cCount must stay at or below 21 for this
	 * 22-entry array.
	 */
	public int chooseEnable[] = new int[22];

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

		public int soll[] = new int[3],
				   punkte[]=new int[3];
		public int nextCardDx  = 10,
				   selectedDx  = 20;

		public Point cardSize= new Point(10,15);

		public int paintSelected  = 0,
				   wyrozniona     = 0,
				   activeDpadArea = 0;


		/**
		 * Allocates every Point so that the set() calls in initialise never meet null.
		 */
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
		 * Directions 2 and 4 always move the area. Directions 3 and 1 move it only once the area
		 * is already above 0. The result wraps within 0..2: 1 lights iconPlace, 2 lights
		 * iconGames, 0 lights neither.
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
		 * Moves wyrozniona to the next enabled slot in 1..cCount, wrapping at both ends. If
		 * exactly one slot is enabled, that slot is taken directly. If none are enabled, the
		 * result is 0. Any direction other than 1 keeps the step at +1.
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
					// This loop ends because at least two slots are enabled at this point.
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
		 * Targets rotate from graUser, which must be 0..2. When granyKolor is not 5 and graUser=1,
		 * the targets are soll[1]=8, soll[2]=5, soll[0]=3. When granyKolor is 5, the order is
		 * 3,5,8 and the subtraction is reversed.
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
		 * Both parameters shadow the outer fields. A graUser outside 0..2 returns 10.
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

		public void initialise(int iWidth, int iHeight,int Orientation)
		{

			// iWidth / 25 is integer division, so it is floored before Math.ceil; 480 gives 19.
			int dx = (int) Math.ceil(iWidth / 25),
				dy=0, i0;

			cardSize.x = 3*dx;
			cardSize.y = 5*dx;

			float q = (float) iWidth  / (float)iHeight;

			// A requested 3 becomes 2 or 1 on a clearly wide or tall screen. A near-square ratio
			// forces 3 whatever was passed.
			if (Orientation == 3)
			{
				if (q>1.25)	Orientation = 2;
				if (q<0.75) Orientation = 1;
			}
			if (q>0.85 && q<1.18)
					Orientation = 3;


			if (Orientation == 2)
			{

		 		int xo1 = (int) (iWidth/4);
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

				// For 800x480: yo1=16 and the card is 69x115, so dicznie=506 and dlacute=437. That
				// gives nextCardDx=27 and selectedDx=437-14*27=59. Fourteen steps plus the
				// selected offset fill dlacute.
				int dicznie = (iWidth -4*yo1 - 2* cardSize.y);
				int dlacute = dicznie - cardSize.x;
				nextCardDx = dlacute / 16;
				selectedDx = dlacute - 14*nextCardDx;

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
				infoBelka.top 	= 0;
				infoBelka.left	= 0;
				infoBelka.right	= (iWidth*4)/7;
				infoBelka.bottom= 2*dx;
				i0 = iWidth / 2;
				cardOnTable[0].set(i0-cardSize.x,iHeight/2-cardSize.y);
				cardOnTable[1].set(i0-cardSize.x/4,iHeight/2 - (int) (cardSize.y*1.3));
				cardOnTable[2].set(i0,cardOnTable[0].y + cardSize.y/4);

				int ix = cardSize.x / 2;

				tableArea.top = cardOnTable[1].y - dx;
				tableArea.left = cardOnTable[0].x - dx*2;
				tableArea.right = cardOnTable[2].x+cardSize.x+ dx * 2;
				tableArea.bottom = cardOnTable[2].y + cardSize.y + dx;

				i0 = iWidth/40;


				firstCard.set(i0,iHeight-cardSize.y-10 );
				int icznie = (iWidth - i0*2 - 2*cardSize.x);
				// Fifteen steps fill the hand width. The selected card shifts two steps, but never
				// more than its own width.
				nextCardDx = icznie / 15;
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

				infoBelka.top 	= 0;
				infoBelka.left	= 0;
				infoBelka.right	= iWidth-1;
				infoBelka.bottom= 2*dx;
				i0 = iWidth / 2;
				cardOnTable[0].set(i0-cardSize.x,iHeight/2-cardSize.y);
				cardOnTable[1].set(i0-cardSize.x/4,iHeight/2 - (int) (cardSize.y*1.3));
				cardOnTable[2].set(i0,cardOnTable[0].y + cardSize.y/4);

				int ix = cardSize.x / 2;

				tableArea.top = cardOnTable[1].y - dx;
				tableArea.left = cardOnTable[0].x - dx*2;
				tableArea.right = cardOnTable[2].x+cardSize.x+ dx * 2;
				tableArea.bottom = cardOnTable[2].y + cardSize.y + dx;

				i0 = iWidth/40;


				firstCard.set(i0,iHeight-cardSize.y-10 );
				// Here the selected offset is fixed first, and the remaining width is split into
				// 14 steps.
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

			// Applies to every orientation: a selected card never shifts further than one card
			// width.
			if (selectedDx>cardSize.x) selectedDx = cardSize.x;

			pointsSize.x = (int) (0.36 * (double) cardSize.x);
			pointsSize.y = (int) (0.30 * (double) cardSize.x);

			dx = (int) (0.25 * (double)pointsSize.x);
			// The gap between the points box and the cards never drops below 2 px.
			if (dx<2) dx=2;

			// Players 0 and 2 get their points box left of their cards; player 1 gets it on the
			// right.
			userPoints[0].x = userCards[0].x - pointsSize.x - dx;
			userPoints[0].y = userCards[0].y;
			userPoints[1].x = userCards[1].x +cardSize.x + dx;
			userPoints[1].y = userCards[1].y;
			userPoints[2].x = userCards[2].x - pointsSize.x - dx;
			userPoints[2].y = userCards[2].y;
			// Must run after tableArea and firstCard are set. The active area reaches down to
			// halfway between the table and the hand.
			activeArea.set(tableArea);
			dx = (tableArea.bottom  + firstCard.y)/2;
			activeArea.bottom  = dx;

		}
	}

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
				// Enables indices 1..6; index 0 stays 0 until set.
				for (int i=1;i<7;i++) chooseEnable[i]=1;

				for (int i=0;i<6;i++) chooseBtt[i] = new Point(0,0);
			}
			initialised = true;

			activeDpadArea=0;
		}

		/**
		 * Negative arguments are clamped to 0. An ew above 6 throws
		 * ArrayIndexOutOfBoundsException.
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
		 * obrane -1 means nothing is chosen yet; the first call picks the lowest enabled index in
		 * 0..5. Enabled entries are reset to 1, and the chosen one is marked 3.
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

			// Maps obrane 0..5 to 5,6,4,3,2,1.
			if (obrane>1) g = 6-obrane; else g = obrane+5;

			return g;

		}
		/**
		 * fullScreen is resolved from the aspect ratio in the same way as TGranie.initialise.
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

				// Cards are 30% of the height, with width 3/5 of that.
				cardSize.y = (int) (0.3 * (double) iHeight);
				cardSize.x = (3*cardSize.y)/5;

				dx = iWidth / 25;
				firstCard.x  = dx;
				firstCard.y = iHeight-cardSize.y-dx;

				cardStep = cardSize.x + dx;
				dx = (int) (0.7 * (double) iWidth);
				dy = (int) (0.06 * (double) iHeight);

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

				// This offset centres the six buttons inside chooseArea.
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
				// Card width uses the smaller of width/25 and height/25, so cards fit both ways.
				if (dxd<dx2) cardSize.x = dxd * 3;
				cardSize.y = cardSize.x * 2;

				firstCard.x = dx2;
				dx = iHeight / 30;
				firstCard.y = iHeight-cardSize.y-dx;

				int ddx = iWidth - dx2 * 2;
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

				// Splits the inner width into six equal card steps.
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
}
