package app.resources;

import app.R;

/**
 * Drawable resource ids of the packs screen and the shop.
 */
public final class DrawableIds {
	// The named fields below come from aapt's app.R.
	public static final int drawerShadow = R.drawable.drawer_shadow;
	public static final int itemDivider = R.drawable.item_divider;
}
