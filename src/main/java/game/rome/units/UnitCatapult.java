/*
 * Sets up the Catapult: four movement frames and two attack frames come from the shared
 * ResourceLoader, then its stats, name and starting frame follow.
 */
package game.rome.units;

import android.graphics.Bitmap;

import game.epiwar.rome.R;
import game.framework.ResourceLoader;
import game.framework.risk.Unit;

public class UnitCatapult extends Unit {
	
	public UnitCatapult()
	{
		super();
		
		ResourceLoader rloader = ResourceLoader.getInstance();
		movementBitmaps = new Bitmap[4];
		movementBitmaps[0] = rloader.getCacheBitmap(R.drawable.unitcatapult1);
		movementBitmaps[1] = rloader.getCacheBitmap(R.drawable.unitcatapult1);
		movementBitmaps[2] = rloader.getCacheBitmap(R.drawable.unitcatapult1);
		movementBitmaps[3] = movementBitmaps[2];
		// Unlike the other units here, both attack frames are their own drawables rather than
		// reused movement frames.
		attackBitmaps = new Bitmap[2];
		attackBitmaps[0] = rloader.getCacheBitmap(R.drawable.unitcatapultattack1);
		attackBitmaps[1] = rloader.getCacheBitmap(R.drawable.unitcatapultattack2);
		
		attack = 4;
		defence = 2;
		// Cost is 4 + 2 = 6.
		cost = attack + defence; 
		name = "Catapult";
		currentBitmap = movementBitmaps[1];
		
	}
}
