/*
 * A single flag holder: setDpad and the public field change the same value.
 */
package testsoft.info.free358;

/**
 * Settings of the view: dpad_enable is set once the player uses the dpad or the arrow keys.
 */
public class Konfiguracja {
	public boolean dpad_enable = false;

	public void setDpad(boolean czyJest) {
		dpad_enable = czyJest;
	}
}
