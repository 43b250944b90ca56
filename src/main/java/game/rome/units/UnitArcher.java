/*
 * Sets up the Archer: the movement and attack frame arrays inherited from Unit are filled from the
 * shared ResourceLoader, then its stats and name are set.
 */
package game.rome.units;

import android.graphics.Bitmap;

import game.epiwar.rome.R;
import game.framework.ResourceLoader;
import game.framework.risk.Unit;

public class UnitArcher extends Unit {
	public UnitArcher()
	{
		super();
		
		ResourceLoader rloader = ResourceLoader.getInstance();
		movementBitmaps = new Bitmap[4];
		movementBitmaps[0] =  rloader.getCacheBitmap(R.drawable.unitarcherl1);
		movementBitmaps[1] = rloader.getCacheBitmap(R.drawable.unitarcherl2);
		movementBitmaps[2] = rloader.getCacheBitmap(R.drawable.unitarcherl3);
		// Frame four repeats frame three, and that same image also opens the attack sequence.
		movementBitmaps[3] = movementBitmaps[2];
		
		attackBitmaps = new Bitmap[2];
		attackBitmaps[0] = movementBitmaps[3];
		attackBitmaps[1] = rloader.getCacheBitmap(R.drawable.unitarcherlattack);
		
		currentBitmap = movementBitmaps[1];
		
		
		attack = 2;
		defence = 1;
		// The extra one gives a cost of 2 + 1 + 1 = 4.
		cost = attack + defence + 1; 
		name = "Archer";
	}
}
