package game.framework.risk;

import android.graphics.Bitmap;

public class Unit {
	public String name;
	public int cost;
	public int hitPoints;
	public int attack;
	public int defence;
	public Bitmap currentBitmap;
	public Bitmap[] movementBitmaps, attackBitmaps;
	// Advances the attack animation by one frame; returns true once the last frame has been shown.
	public boolean attackBitmapSequence(){
		for(int i = 0; i < attackBitmaps.length; i++){
			if(currentBitmap == attackBitmaps[i]){
				if(i == attackBitmaps.length -1){
					// After the last frame, the unit returns to its second movement frame.
					currentBitmap = movementBitmaps[1];
					return true;
				}
				else{
					currentBitmap = attackBitmaps[i+1];
					return false;
				}
			}
		}
		// If the current frame is not an attack frame, the animation restarts at frame 0.
		currentBitmap = attackBitmaps[0];
		return false;
	}
	public boolean equal(Object obj){
		if(obj instanceof Unit){
			Unit tmp = (Unit)obj;
			return name.equals(tmp.name);
		}
		return false;
	}
}
