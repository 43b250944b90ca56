/*
 * Sets up the General: frames from the shared ResourceLoader, then stats and name, with a cost far
 * above the other units.
 */
package game.rome.units;

import android.graphics.Bitmap;

import game.epiwar.rome.R;
import game.framework.ResourceLoader;
import game.framework.risk.Unit;

public class UnitGeneral extends Unit {
	
	public UnitGeneral()
	{
		super();
		
		ResourceLoader rloader = ResourceLoader.getInstance();
		movementBitmaps = new Bitmap[4];
		movementBitmaps[0] = rloader.getCacheBitmap(R.drawable.unitgenerall1);
		movementBitmaps[1] = rloader.getCacheBitmap(R.drawable.unitgenerall2);
		movementBitmaps[2] = rloader.getCacheBitmap(R.drawable.unitgenerall3);
		// Unlike the other units here, the last movement slot repeats the second image, not the
		// third.
		movementBitmaps[3] = movementBitmaps[1];
		
		attackBitmaps = new Bitmap[2];
		attackBitmaps[0] = movementBitmaps[1];
		attackBitmaps[1] = rloader.getCacheBitmap(R.drawable.unitgenerallattack);
		
		
		attack = 3;
		defence = 4;
		// The added 10 makes the cost 3 + 4 + 10 = 17.
		cost = attack + defence + 10; 
		name = "General";
		currentBitmap = movementBitmaps[1];
	}
}
