/*
 * Sets up the Cavarly unit with a five-slot movement sequence and a two-frame attack, then its
 * stats. It is the only unit here with four distinct loaded movement images.
 */
package game.rome.units;

import android.graphics.Bitmap;

import game.epiwar.rome.R;
import game.framework.ResourceLoader;
import game.framework.risk.Unit;

public class UnitCavarly extends Unit {
	
	public UnitCavarly()
	{
		super();
		
		ResourceLoader rloader = ResourceLoader.getInstance();
		movementBitmaps = new Bitmap[5];
		movementBitmaps[0] = rloader.getCacheBitmap(R.drawable.unitcavarlyl1);
		movementBitmaps[1] = rloader.getCacheBitmap(R.drawable.unitcavarlyl2);
		movementBitmaps[2] = rloader.getCacheBitmap(R.drawable.unitcavarlyl3);
		movementBitmaps[3] = rloader.getCacheBitmap(R.drawable.unitcavarlyl4);
		// The fifth slot loops back to the third image.
		movementBitmaps[4] = movementBitmaps[2];
		attackBitmaps = new Bitmap[2];
		attackBitmaps[0] = movementBitmaps[1];
		attackBitmaps[1] = rloader.getCacheBitmap(R.drawable.unitcavarlylattack);
		
		attack = 3;
		defence = 3;
		// Cost is 3 + 3 = 6.
		cost = attack + defence; 
		name = "Cavarly";
		currentBitmap = movementBitmaps[1];
	}
}
