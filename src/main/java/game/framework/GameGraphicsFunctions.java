package game.framework;

public class GameGraphicsFunctions {
	/**
	 * True when the touch lies in the box whose top-left corner is (x, y).
	 */
	public static boolean isHit(MouseState state, int x, int y, int width, int height){
		// The right and bottom edges are exclusive: a box at x 10 with width 5 covers x 10 to 14.
		return state.x >= x && state.x < x + width && state.y >= y && state.y < y + height;
	}
}
