/*
 * Sets up the Balista's frames from the shared ResourceLoader, reusing loaded images in later
 * slots, then its stats, name and starting frame.
 */
package game.rome.units;

import android.graphics.Bitmap;

import game.epiwar.rome.R;
import game.framework.ResourceLoader;
import game.framework.risk.Unit;

public class UnitBalista extends Unit {
	public UnitBalista()
	{
		super();
		
		ResourceLoader rloader = ResourceLoader.getInstance();
		movementBitmaps = new Bitmap[4];
		movementBitmaps[0] = rloader.getCacheBitmap(R.drawable.unitballista1);
		movementBitmaps[1] = rloader.getCacheBitmap(R.drawable.unitballista2);
		movementBitmaps[2] = rloader.getCacheBitmap(R.drawable.unitballista3);
		movementBitmaps[3] = movementBitmaps[2];
		attackBitmaps = new Bitmap[1];
		// The single attack frame is the second movement image, not a separate drawable.
		attackBitmaps[0] = movementBitmaps[1];
		
		attack = 3;
		defence = 2;
		// Cost is 3 + 2 = 5.
		cost = attack + defence; 
		name = "Balista";
		
		currentBitmap = movementBitmaps[1];
		
	}
}
