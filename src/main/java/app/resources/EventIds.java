package app.resources;

import app.R;

/**
 * Analytics event names, as string resource ids.
 */
public final class EventIds {
	// The named fields below come from aapt's app.R.
	public static final int eventPackClick = R.string.event_pack_click;
}
