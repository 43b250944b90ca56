/*
 * Base for bitmap buttons: draw paints the icon at top-left x, y, subclasses decide hit testing,
 * and release recycles the icon.
 */
package game.framework.gameui;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import game.framework.MouseState;

public abstract class GraphicsButton {
	protected int x, y;
	protected Bitmap icon;
	public void draw(Canvas c){
		c.drawBitmap(icon, x, y, null);
	}
	public abstract boolean isPressed(MouseState m);
	public void release(){
		if(icon != null){
			icon.recycle();
		}
	}
}
