package app.resources;

import app.R;

/**
 * Style resource ids of the main menu.
 */
public final class ResourceStyles {
	// The named fields below come from aapt's app.R.
	public static final int styleCountdownLocked = R.style.CountdownLocked;
	public static final int styleCountdownUnlocked = R.style.CountdownUnlocked;
	public static final int stylePrimaryLocked = R.style.PrimaryLocked;
	public static final int stylePrimaryUnlocked = R.style.PrimaryUnlocked;
}
