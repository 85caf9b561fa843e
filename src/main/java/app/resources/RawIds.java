package app.resources;

import app.R;

/**
 * Raw (sound) resource ids.
 */
public final class RawIds {
	// The named fields below come from aapt's app.R.
	public static final int packTypeSelected = R.raw.pack_type_selected;
}
