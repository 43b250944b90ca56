/*
 * A clickable line of text whose hit box is sized from the paint when it is built, so later
 * changes to the text size or the paint do not resize it.
 */
package game.framework.gameui;

import android.graphics.Canvas;
import android.graphics.Paint;

import game.framework.GameGraphicsFunctions;
import game.framework.MouseState;

public class TextButton {
	private String text;
	public int x, y;
	public Paint p;
	public int width, height;
	public TextButton(String text, int x, int y, Paint p){
		this.text = text;
		this.x = x;
		this.y = y;
		this.p = p;
		width = (int)p.measureText(text);
		height = (int)p.getTextSize();
	}
	public boolean isPressed(MouseState state){
		// Text is drawn upward from the baseline y, so the box runs from y - height to y.
		if(GameGraphicsFunctions.isHit(state, x, y - height, width, height)){
			// Both a held and a released hit return true, but only a hit with the pointer up
			// clears isActive.
			if(!state.isDown){
				state.isActive = false;
			}
			return true;
		}
		return false;
	}
	public void draw(Canvas c){
		c.drawText(text, x, y, p);
	}
}
