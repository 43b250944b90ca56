package game.framework;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Loads the game's bitmaps and fonts from the resources of the Context given to initialize.
 */
public class ResourceLoader {
	private static ResourceLoader instance;
	private final Context context;
	private final HashMap<Integer, Bitmap> cache = new HashMap<Integer, Bitmap>();

	private ResourceLoader(Context context){
		this.context = context;
	}
	/**
	 * Each call replaces the instance. getInstance returns null until the first call.
	 */
	public static void initialize(Context context){
		instance = new ResourceLoader(context);
	}
	public static ResourceLoader getInstance(){
		return instance;
	}
	/**
	 * A new bitmap on each call, which the caller may recycle.
	 */
	public Bitmap getBitmap(int id){
		return BitmapFactory.decodeResource(context.getResources(), id);
	}
	/**
	 * One shared bitmap per id, which must never be recycled.
	 */
	public Bitmap getCacheBitmap(int id){
		Bitmap b = cache.get(id);
		// A failed decode is cached as null, so later calls try to decode that id again.
		if(b == null){
			b = getBitmap(id);
			cache.put(id, b);
		}
		return b;
	}
	public Bitmap getScaledBitmap(int id, int width, int height){
		Bitmap b = getBitmap(id);
		Bitmap scaled = Bitmap.createScaledBitmap(b, width, height, true);
		// createScaledBitmap may return its source when the size already matches, so recycling
		// that source would free the result.
		if(scaled != b){
			b.recycle();
		}
		return scaled;
	}
	public Typeface getFont(String name){
		return Typeface.createFromAsset(context.getAssets(), name);
	}
}
