/*
 * Collects the string ids used across the screens into one class, so screens can look up titles,
 * formats and messages through these constants. Each value is the id of the R string it names and
 * is passed to resource lookups like any R id.
 */
package app.resources;

import app.R;

/**
 * String resource ids of the screens.
 */
public final class StringIds {
	// The named fields below come from aapt's app.R.
	public static final int choose = R.string.choose;
	/**
	 * Names ending in Format point at strings meant for formatting with arguments, as the logos
	 * screen does with its solved and total counts.
	 */
	public static final int completedPacksFormat = R.string.completed_packs_format;
	public static final int dailyBonusHints = R.string.daily_bonus_hints;
	public static final int dailyLockedSolveMore = R.string.daily_locked_solve_more;
	public static final int dailyLockedWaitTime = R.string.daily_locked_wait_time;
	public static final int dailyPuzzle = R.string.daily_puzzle;
	public static final int dailyUnlockMultipleChoice = R.string.daily_unlock_multiple_choice;
	public static final int dailyUnlockSolveMore = R.string.daily_unlock_solve_more;
	/**
	 * Fields in snake case keep the resource's own name, while the others are camel-cased aliases
	 * of it.
	 */
	public static final int lb_packs_object = R.string.lb_packs_object;
	public static final int mpUnlockLogos = R.string.mp_unlock_logos;
	public static final int mpUnlockLogosDialog = R.string.mp_unlock_logos_dialog;
	public static final int mpUnlockPack = R.string.mp_unlock_pack;
	public static final int mpUnlockPackDialog = R.string.mp_unlock_pack_dialog;
	public static final int msg_pack_item_locked = R.string.msg_pack_item_locked;
	public static final int noConnection = R.string.no_connection;
	public static final int number_of_comps = R.string.number_of_comps;
	public static final int objectPlural = R.string.object_plural;
	public static final int objectPluralLower = R.string.object_plural_lower;
	public static final int packsLabel = R.string.packs_label;
	public static final int practiceButton = R.string.practice_button;
	public static final int puzzlePrompt = R.string.puzzle_prompt;
	public static final int secondaryPlayTypeName = R.string.secondary_play_type_name;
	public static final int solvedLogosFormat = R.string.solved_logos_format;
	public static final int str_pack_object_lower = R.string.str_pack_object_lower;
	public static final int str_pack_object_plural = R.string.str_pack_object_plural;
	public static final int str_pack_type_object_plural_lower = R.string.str_pack_type_object_plural_lower;
	public static final int str_title_packs = R.string.str_title_packs;
	/**
	 * The stringId-prefixed fields alias the txt_ resources of the help overlay and the pack type
	 * headers.
	 */
	public static final int stringIdTxtHelpOverlay = R.string.txt_help_overlay;
	public static final int stringIdTxtPackTypeObject = R.string.txt_pack_type_object;
	public static final int stringIdTxtPackTypesHomeHeader = R.string.txt_pack_types_home_header;
}
