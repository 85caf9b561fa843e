package app.resources;

import app.R;

/**
 * Colour resource ids of the main menu.
 */
public final class ResourceColors {
	// The named fields below come from aapt's app.R.
	public static final int colorTextActive = R.color.text_active;
	public static final int colorTextInactive = R.color.text_inactive;
}
