package app.resources;

import app.R;

/**
 * Animation resource ids: the four fragment transitions.
 */
public final class AnimIds {
	// The named fields below come from aapt's app.R.
	public static final int slideInRight = R.anim.slide_in_right;
	public static final int slideOutLeft = R.anim.slide_out_left;
	public static final int slideInLeft = R.anim.slide_in_left;
	public static final int slideOutRight = R.anim.slide_out_right;
}
