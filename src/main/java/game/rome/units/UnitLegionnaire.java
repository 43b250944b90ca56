/*
 * Sets up the Legionnaire: movement and attack frames from the shared ResourceLoader, then equal
 * attack and defence, its cost and its name.
 */
package game.rome.units;

import android.graphics.Bitmap;

import game.epiwar.rome.R;
import game.framework.ResourceLoader;
import game.framework.risk.Unit;

public class UnitLegionnaire extends Unit {
	public UnitLegionnaire()
	{
		super();
		
		ResourceLoader rloader = ResourceLoader.getInstance();
		movementBitmaps = new Bitmap[4];
		movementBitmaps[0] = rloader.getCacheBitmap(R.drawable.unitlegionnairel1);
		movementBitmaps[1] = rloader.getCacheBitmap(R.drawable.unitlegionnairel2);
		movementBitmaps[2] = rloader.getCacheBitmap(R.drawable.unitlegionnairel3);
		movementBitmaps[3] = movementBitmaps[2];
		attackBitmaps = new Bitmap[2];
		// The attack opens on the third movement image, the same one the fourth movement slot
		// repeats.
		attackBitmaps[0] = movementBitmaps[2];
		attackBitmaps[1] = rloader.getCacheBitmap(R.drawable.unitlegionnairellattack);
		
		attack = 2;
		defence = 2;
		// Cost is 2 + 2 = 4, the same as the Archer's.
		cost = attack + defence; 
		name = "Legionnaire";
		currentBitmap = movementBitmaps[1];
	}
}
