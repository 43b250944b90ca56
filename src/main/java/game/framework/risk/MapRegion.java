/*
 * A map territory: its bitmap, position, owner and army. The drawing methods place the bitmap and
 * owner flag through the view matrix passed in. The power helpers sum unit cost times count across
 * the army.
 */
package game.framework.risk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

public class MapRegion {
	/**
	 * Scratch matrix rebuilt by each draw call.
	 */
	Matrix nm = new Matrix();
	public String name;
	public String owner;
	public StrategyPlayer belongsTo = null;
	public boolean isSelected;
	public Bitmap bitmap;
	public float x, y;
	public Army army;
	public boolean canTransport;
	public int gold = 5;
	public MapRegion(int armySize){
		army = new Army(armySize);
	}
	public void drawFlags(Canvas c, Paint p, Matrix m){
		p.setTextSize(30);
		nm.reset();
		// Scaling before translating keeps the offset unscaled and only shrinks the icon.
		nm.postScale(0.7f, 0.7f);
		// The flag is centred on the region bitmap, using the scaled icon size, and then has the
		// view matrix applied.
		nm.postTranslate(x + (bitmap.getWidth()- belongsTo.icon.getWidth() * 0.7f)/2, y + (bitmap.getHeight() - belongsTo.icon.getHeight() * 0.7f)/2);
		nm.postConcat(m);
		c.drawBitmap(belongsTo.icon, nm, p);
	}
	public void draw(Canvas c, Paint p, Matrix m, ColorFilter cf){
		p.setTextSize(30);
		nm.reset();
		nm.postTranslate(x, y);
		nm.postConcat(m);
		// The caller's colour filter is restored after drawing, so the tint applies only to this
		// region.
		ColorFilter ocf = p.getColorFilter();
		if(cf != null){
			p.setColorFilter(cf);
		}
		c.drawBitmap(bitmap, nm, p);
		p.setColorFilter(ocf);
	}
	public void draw(Canvas c, Paint p, Matrix m){
		p.setTextSize(30);
		nm.reset();
		nm.postTranslate(x, y);
		nm.postConcat(m);
		c.drawBitmap(bitmap, nm, p);
	}
	@Override
	public boolean equals(Object obj){
		if(obj instanceof MapRegion){
			MapRegion tmp = (MapRegion)obj;
			// Regions are equal by name alone, which is what controlledRegions.remove relies on.
			return tmp.name.equals(this.name);
		}
		return false;
	}
	public void moveRegionToPlayer(StrategyPlayer player) {
		if(belongsTo != null){
			// The region is removed from the old owner's list first, so it never sits in two
			// players' lists.
			belongsTo.controlledRegions.remove(this);
		}
		belongsTo = player;
		belongsTo.controlledRegions.add(this);
	}
	public int getArmyPower(){
		int rvalue = 0;
		for(int i = 0; i < army.unitSized.length; i++){
			// Held units count here: cost 3 with 2 movable and 1 held adds 9. Every units entry
			// must be set before this runs.
			rvalue += army.units[i].cost * (army.unitSized[i] + army.doNotMove[i]);
		}
		return rvalue;
	}
	public int getMovableArmyPower(){
		int rvalue = 0;
		for(int i = 0; i < army.unitSized.length; i++){
			rvalue += army.units[i].cost * (army.unitSized[i]);
		}
		return rvalue;
	}
	public int getNumOfMovableUnits(){
		int sum = 0;
		for(int i = 0; i < army.unitSized.length; i++){
			sum +=  army.unitSized[i];
		}
		return sum;
	}
}
