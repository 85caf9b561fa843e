/*
 * Collects the main menu's drawable ids into constants that screens read instead of R directly.
 */
package app.resources;

import app.R;

/**
 * Drawable resource ids of the main menu.
 */
public final class ResourceDrawables {
	// The named fields below come from aapt's app.R.
	public static final int backgroundImage = R.drawable.background_image;
	/**
	 * Each constant holds the same id as the R field it names, so either one can be passed to
	 * resource lookups.
	 */
	public static final int badgeDailyLocked = R.drawable.badge_daily_locked;
	public static final int badgeDailyUnlocked = R.drawable.badge_daily_unlocked;
	public static final int badgeMultiplayer = R.drawable.badge_multiplayer;
	public static final int dailyArrow = R.drawable.daily_arrow;
	public static final int mainWrapperBackground = R.drawable.main_wrapper_background;
	public static final int multiplayerActive = R.drawable.multiplayer_active;
	public static final int multiplayerInactive = R.drawable.multiplayer_inactive;
	public static final int primaryButtonStyle = R.drawable.primary_button_style;
	public static final int secondaryBackground = R.drawable.secondary_background;
	public static final int secondaryButtonStyle = R.drawable.secondary_button_style;
}
