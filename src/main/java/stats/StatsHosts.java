package stats;

import android.widget.TextView;

import app.R;

/**
 * The activity's stats text, which shows the number of solved logos.
 */
public class StatsHosts {

    public interface Host {
        StatsHosts getStats();
    }

    private final TextView text;

    public StatsHosts(TextView text) {
        this.text = text;
    }

    public void setSolvedCount(int count) {
        text.setText(text.getContext().getString(R.string.packs_solved_count, count));
    }
}
