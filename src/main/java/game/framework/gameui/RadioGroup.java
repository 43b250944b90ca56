/*
 * Draws a vertical list of text options, one option per optionSpace pixels, and tracks which one
 * is selected. Options disabled with setActiveIndex are drawn dimmed and are ignored by
 * checkPressed. The Paint passed in is shared and only borrowed: its alpha is restored after each
 * option.
 */
package game.framework.gameui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import game.framework.GameGraphicsFunctions;
import game.framework.MouseState;

public class RadioGroup {
	public int x, y;
	public int width;
	public int optionSpace;
	private int index;
	private String[] options;
	private boolean[] active;
	Paint myPaint;
	Rect tmpR = new Rect();
	public RadioGroup(String[] options, int x, int y, int width, int optionSpace, Paint p){
		this.x = x;
		this.y = y;
		this.width = width;
		this.optionSpace = optionSpace;
		this.options = options;
		// Every option starts enabled, and index starts at 0, so the first option is selected
		// until a tap lands elsewhere.
		active = new boolean[options.length];
		for(int i = 0; i < active.length; i++){
			active[i] = true;
		}
		this.myPaint = p;
	}
	public void setActiveIndex(int i, boolean val){
		active[i] = val;
	}
	public void draw(Canvas c){
		int ydist = 0;
		for(int i = 0; i < options.length; i++){
			// Alpha is saved before an inactive option dims the paint, so the dimming does not
			// carry over to later options or other users of the paint.
			int a = myPaint.getAlpha();
			if(!active[i]){
				myPaint.setAlpha(150);
			}
			if(i==index)
			{
				// The selected option is measured with its asterisks, so centring uses the wider
				// decorated width.
				myPaint.getTextBounds("* " + options[i] + " *", 0, ("* " + options[i] + " *").length(), tmpR);
				// Centred within the group, which starts at x.
				c.drawText("* " + options[i] + " *", x + (width - tmpR.width())/2, y + ydist, myPaint);
			}
			else{
				myPaint.getTextBounds(options[i], 0, options[i].length(), tmpR);
				c.drawText(options[i], x + (width - tmpR.width())/2, y + ydist, myPaint);
			}
			myPaint.setAlpha(a);
			ydist += optionSpace;
		}
	}
	public int getIndex(){
		return index;
	}
	public void checkPressed(MouseState state){
		int ydist = 0;
		for(int i = 0; i < options.length; i++){
			if(!active[i]){
				ydist +=optionSpace;
				continue;
			}
			// Each box spans the full width and ends at the option's baseline; with y 100,
			// optionSpace 40 and text size 30, option 2 is hit between 150 and 180. The first
			// match wins, and no match leaves index unchanged.
			if(GameGraphicsFunctions.isHit(state, x, y+ydist-(int)myPaint.getTextSize(), width, (int)myPaint.getTextSize())){
				index = i;
				return;
			}
			ydist +=optionSpace;
		}
	}
}
