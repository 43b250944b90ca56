package game.epiwar.rome;

import android.app.Activity;
import android.os.Bundle;

import game.framework.GameContainer;
import game.framework.ResourceLoader;
import game.rome.RomeMenu;

/**
 * The launcher activity: a full screen GameContainer that starts at the main menu.
 */
public class RomeActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Must run before the GameContainer is built, because its states load bitmaps and fonts
		// through ResourceLoader.getInstance().
		ResourceLoader.initialize(this);
		setContentView(new GameContainer(this, new RomeMenu()));
	}
}
