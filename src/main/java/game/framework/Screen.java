package game.framework;

/**
 * The size of the game's view, set before any state initializes.
 */
public class Screen {
	/**
	 * Written by GameContainer.onSizeChanged; zero until the view is first laid out.
	 */
	public static int width;
	public static int height;
}
