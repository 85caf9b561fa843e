package app.resources;

import app.R;

/**
 * Colour resource ids of the packs screen.
 */
public final class ColorIds {
	// The named fields below come from aapt's app.R.
	public static final int colorTooltipText = R.color.tooltip_text;
	public static final int colorTooltipBackground = R.color.tooltip_background;
}
