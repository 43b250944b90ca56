/*
 * Strategy player with its own color, a money counter and a LightingColorFilter that tints drawn
 * pixels by multiplying them with that color.
 */
package game.rome;

import android.graphics.Bitmap;
import android.graphics.LightingColorFilter;

import game.framework.risk.StrategyPlayer;

public class RomePlayer extends StrategyPlayer{
	public RomePlayer(String name, Bitmap icon, boolean isComputer, int color){
		this.name = name;
		this.icon = icon;
		this.isComputer = isComputer;
		this.color = color;
		filter = new LightingColorFilter(color,1);
	}
	public int color;
	public int money;
	public LightingColorFilter filter;
	
}
