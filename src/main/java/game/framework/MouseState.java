package game.framework;

/**
 * The last touch: isDown while the finger is down, isActive until a state consumes it.
 */
public class MouseState {
	public int x, y;
	public boolean isDown;
	/**
	 * Set on every touch event. RomeGame clears it after acting, so one release is handled once.
	 */
	public boolean isActive;
}
