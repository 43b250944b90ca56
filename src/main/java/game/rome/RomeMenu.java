/*
 * Runs the main menu screen as a game state. initialize loads the menu bitmaps, shrinks them all
 * by one common scale when the background does not fit the screen, centers the background and
 * places a single selectable item between two arrows, then starts the menu music.
 * processMouseState cycles the selected item on arrow taps. A tap on the item itself opens the new
 * game menu, starts a game from the saved lines, or launches the about screen or help page. draw
 * paints the background, a dark band and the item, blinking it every 300 ms; a load item without
 * save data is drawn dimmed and ignores taps.
 */
package game.rome;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;

import game.epiwar.rome.About;
import game.epiwar.rome.R;
import game.framework.GameContainer;
import game.framework.GameState;
import game.framework.MouseState;
import game.framework.ResourceLoader;
import game.framework.SoundContainer;

import java.io.FileNotFoundException;
import java.io.IOException;

public class RomeMenu implements GameState{
	/**
	 * The item bitmaps double as menu identities: selection holds one of newGame, loadGame, help
	 * or about and is compared by reference.
	 */
	Bitmap background=null,newGame=null,loadGame=null,help=null,
	option=null,lArrow=null,rArrow=null,selection=null,about=null;
	/**
	 * ymenu is the vertical center of the item row, x1menu and x2menu are the left edges of the
	 * two arrows, y1menu and y2menu their shared top (also used as the item's top), and xback and
	 * yback the background offset.
	 */
	int width,height,ymenu,x1menu,x2menu,y1menu,y2menu,xback,yback;
	private GameContainer container;
	ResourceLoader rloader;
	/**
	 * Lines read from the save file; stays null when reading fails, which disables the load item.
	 */
	String []savedData=null;
	Paint mnuPaint,disabled=new Paint();
	Rect mnuRect;
	/**
	 * Time of the last blink toggle; alpha tells whether the item is currently drawn translucent.
	 */
	long t;
    boolean alpha=false;
    /**
     * Create a menu for the actual game.
     * Load resources and resize them as nesesary.
     * Get the saved data from the saved file if it is possible.
     */
	public void initialize(GameContainer container,int swidth, int sheight) {
		this.container=container;
		// The bitmaps of an earlier initialize are recycled before they are loaded again.
		release();
		rloader=ResourceLoader.getInstance();
		background=rloader.getBitmap(R.drawable.menu);
		newGame=rloader.getBitmap(R.drawable.ngame);
		loadGame=rloader.getBitmap(R.drawable.lgame);
		help=rloader.getBitmap(R.drawable.help);
		about=rloader.getBitmap(R.drawable.about);
		option=rloader.getBitmap(R.drawable.options);
		lArrow=rloader.getBitmap(R.drawable.larrow);
		rArrow=rloader.getBitmap(R.drawable.rarrow);
		width=swidth;
		height=sheight;
		// Only shrinks, never enlarges. When the width is too small the width ratio is used,
		// otherwise the height ratio; e.g. an 800 px wide background on a 480 px screen gives
		// scale 0.6, and every menu bitmap gets the same factor so they keep their proportions.
		if(width<background.getWidth() || height<background.getHeight())
		{
			Matrix m=new Matrix();
			float scale;
			if(width<background.getWidth())
			{
				scale=(float)width/background.getWidth();
			}
			else
			{
				scale=(float)height/background.getHeight();
			}
			m.postScale(scale,scale);
			// Each scaled copy replaces its source, which is recycled at once to free its pixel
			// memory.
			Bitmap sk=Bitmap.createBitmap(background,0,0,background.getWidth(),background.getHeight(),m,false);
			background.recycle();
			background=sk;
			sk=Bitmap.createBitmap(newGame,0,0,newGame.getWidth(),newGame.getHeight(),m,false);
			newGame.recycle();
			newGame=sk;
			sk=Bitmap.createBitmap(loadGame,0,0,loadGame.getWidth(),loadGame.getHeight(),m,false);
			loadGame.recycle();
			loadGame=sk;
			sk=Bitmap.createBitmap(option,0,0,option.getWidth(),option.getHeight(),m,false);
			option.recycle();
			option=sk;
			sk=Bitmap.createBitmap(help,0,0,help.getWidth(),help.getHeight(),m,false);
			help.recycle();
			help=sk;
			sk=Bitmap.createBitmap(about,0,0,about.getWidth(),about.getHeight(),m,false);
			about.recycle();
			about=sk;
			sk=Bitmap.createBitmap(rArrow,0,0,rArrow.getWidth(),rArrow.getHeight(),m,false);
			rArrow.recycle();
			rArrow=sk;
			sk=Bitmap.createBitmap(lArrow,0,0,lArrow.getWidth(),lArrow.getHeight(),m,false);
			lArrow.recycle();
			lArrow=sk;
		}
		selection=newGame;
		// If the background is still larger than the screen along one axis, the offset goes
		// negative and it is cropped equally on both sides.
		xback=(width-background.getWidth())/2;
		yback=(height-background.getHeight())/2;
		
		mnuPaint=new Paint();
		mnuPaint.setColor(Color.WHITE);
		mnuPaint.setAlpha(30);
		// A 50 px high band across the full width, centered vertically behind the item row.
		mnuRect=new Rect(0, (height-50)/2, width, (height+50)/2);

		// Arrow positions are taken from the load item's width, so the arrows stay put whichever
		// item is selected, each 25 px outside that width.
		ymenu=(height-loadGame.getHeight())/2+selection.getHeight()/2;
		x1menu=(width-loadGame.getWidth())/2-lArrow.getWidth()-25;
		x2menu=(width-loadGame.getWidth())/2+loadGame.getWidth()+25;
		y1menu=ymenu-lArrow.getHeight()/2;
		y2menu=ymenu-lArrow.getHeight()/2;
		t=System.currentTimeMillis();
		// A missing or unreadable save file is ignored and leaves savedData null.
		try {
			savedData=SavedData.getSaveData(container.getContext());
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
	} 
		disabled.setAlpha(140);
		disabled.setColor(Color.BLACK);
		// Hands two raw sound ids and one music id to the shared sound container, then starts the
		// music.
		int []ids={R.raw.romefight,R.raw.romevictory};
		int mid=R.raw.romemusic;
		SoundContainer.initialize(container.getContext(), ids, mid);
		SoundContainer soundcont=SoundContainer.getInstance();
		soundcont.playMusic();
	}
	public void setSize(int width, int height) {
		this.width=width;
		this.height=height;
	}
	public void release() {
		// All bitmaps are loaded together, so background alone tells whether there is anything to
		// recycle.
		if(background!=null)
		{
			background.recycle();
			newGame.recycle();
			loadGame.recycle();
			help.recycle();
			about.recycle();
			option.recycle();
			lArrow.recycle();
			rArrow.recycle();
		}
	}
	public void processMouseState(MouseState state) {
		// Acts when a touch is released (active but no longer down) and then clears isActive so
		// the same touch is not handled twice; a tap on the disabled load item returns before
		// that.
		if (state.isActive&&!state.isDown) {
			// Arrow hit boxes are padded by 25 px on every side, so taps slightly outside an arrow
			// still count.
			if(isHit(state,x1menu-25,y1menu-25,lArrow.getWidth()+50,lArrow.getHeight()+50))
			{
				// The left arrow steps newGame, help, about, loadGame and back to newGame; the
				// right arrow walks the same ring the other way.
				if(selection==newGame)
					selection=help;
				else if(selection==help)
					selection=about;
				else if(selection==about)
					selection=loadGame;
				else if(selection==loadGame)
					selection=newGame;
			}
			else if (isHit(state,x2menu-25,y2menu-25,rArrow.getWidth()+50,rArrow.getHeight()+50))
			{
				if(selection==newGame)
					selection=loadGame;
				else if(selection==loadGame)
					selection=about;
				else if(selection==about)
					selection=help;
				else if(selection==help)
					selection=newGame;
			}
			else if(isHit(state,(width-selection.getWidth())/2,y2menu-15,selection.getWidth(),selection.getHeight()+30))
			{
				if(selection==newGame)
				{
					NewGameMenu ngmnu=new NewGameMenu(this);
					ngmnu.initialize(container,width,height);
					container.setGameState(ngmnu,false);
					// Afterwards the menu initializes itself again, reloading its bitmaps and
					// restarting the menu music.
					this.initialize(container, width, height);
	                state.isActive=false;
				}
				else if(selection==loadGame)
				{
					// Without save data the tap does nothing and the item stays dimmed.
					if(savedData==null)
						return;
					RomeGame newGame=new RomeGame(this);
					newGame.initialize(container,width,height);
					container.setGameState(newGame,true);
					// load runs only after the new game has been made the current state.
					newGame.load(savedData);	
				}
				else if(selection==about)
				{
					Intent myIntent = new Intent(container.getContext(), About.class);
					container.getContext().startActivity(myIntent);
				}
				else if(selection==help)
				{
					Uri uriUrl = Uri.parse(  
							  "http://game-help.example/p/help.html");  
							Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);  
					container.getContext().startActivity(launchBrowser);
				}
			}
			state.isActive=false;
		}
		}
	private boolean isHit(MouseState state,int x,int y,int width,int height)
    {
        // Strict comparisons, so a point exactly on an edge is a miss.
        if (state.x>x&&state.x<x+width&&state.y>y&&state.y<y+height)
           return true;
        return false;
    }
	public void update() {
		
	}
	public void draw(Canvas c) {
		c.drawColor(Color.BLACK);
		c.drawBitmap(background,xback,yback,null);
		// mnuPaint is reset on every frame to black with alpha 200 for the band, and the same
		// paint then renders the blinking item and arrows translucent.
		mnuPaint.setColor(Color.BLACK);
		mnuPaint.setAlpha(200);
		c.drawRect(mnuRect, mnuPaint);
		if(savedData==null&&selection==loadGame){
			// Drawing a bitmap with a paint applies the paint's alpha, so this dims the load item;
			// the value set here overrides the 140 from initialize.
			disabled.setAlpha(100);
			c.drawBitmap(selection,(width-selection.getWidth())/2,y2menu,disabled);
			c.drawBitmap(lArrow,x1menu,y1menu,null);
			c.drawBitmap(rArrow,x2menu,y2menu,null);
		}
		else if(!alpha)
		{
			c.drawBitmap(selection,(width-selection.getWidth())/2,y2menu,null);
			c.drawBitmap(lArrow,x1menu,y1menu,null);
			c.drawBitmap(rArrow,x2menu,y2menu,null);
		}
		else
		{
			c.drawBitmap(selection,(width-selection.getWidth())/2,y2menu,mnuPaint);
			c.drawBitmap(lArrow,x1menu,y1menu,mnuPaint);
			c.drawBitmap(rArrow,x2menu,y2menu,mnuPaint);
		}
		// The blink only advances while draw is called; once more than 300 ms have passed the
		// phase flips and the timer restarts.
		if(System.currentTimeMillis()-t>300){
			alpha=!alpha;
			t=System.currentTimeMillis();
		}
	}
}
