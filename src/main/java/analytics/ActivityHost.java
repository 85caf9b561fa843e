package analytics;

import android.widget.Toolbar;

/**
 * What the screens ask of the activity that hosts them.
 */
public final class ActivityHost {
    private ActivityHost() {
    }

    public interface Controller {
        Toolbar getToolbar();
    }
}
