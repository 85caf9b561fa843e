/*
 * Navigator's show() uses each of these strings as both the fragment tag and the back-stack entry
 * name. The tutorial tag names a dialog instead of a back-stack entry.
 */
package navigation;

/**
 * Fragment-manager tags of the screens the main menu opens.
 */
public final class FragmentTags {
    public static final String DAILY_PUZZLE = "DailyPuzzleFragment";
    public static final String BADGES = "BadgesFragment";
    public static final String EXTRA = "ExtraFragment";
    public static final String HEADER = "HeaderFragment";
    public static final String STATS = "StatsFragment";
    public static final String SALE = "SaleFragment";
    public static final String TUTORIAL = "TutorialDialog";

    private FragmentTags() {
    }
}
