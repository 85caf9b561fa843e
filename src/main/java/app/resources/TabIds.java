package app.resources;

import app.R;

/**
 * Tab ids of the navigation router.
 */
public final class TabIds {
	// The named fields below come from aapt's app.R.
	public static final int tabExtra = R.id.tab_extra;
}
