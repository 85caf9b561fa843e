package app.resources;

import app.R;

/**
 * Follows the same rule as ViewIds: field names end with their values, and the values are inlined
 * into callers at compile time.
 */
public final class LayoutIds {
	public static final int layoutId2131427350 = 2131427350;
	public static final int layoutId2131427351 = 2131427351;
	public static final int layoutId2131427360 = 2131427360;

	// The named fields below come from aapt's app.R.
	public static final int fragmentMain = R.layout.fragment_main;
}
