package ui;

import android.content.Context;
import android.widget.TextView;

import app.R;
import nativeads.NativeAd;

/**
 * Shows the hint count in the main screen's level/progress labels.
 */
public class LevelProgress {
    private Context context;
    private TextView levelText;
    private TextView progressText;
    private NativeAd nativeAd;

    public LevelProgress(Context context, TextView levelText, TextView progressText) {
        this.context = context;
        this.levelText = levelText;
        this.progressText = progressText;
    }

    public void setHints(int hints) {
        if (levelText != null) {
            levelText.setText(context.getString(R.string.menu_hints));
        }
        if (progressText != null) {
            progressText.setText(String.valueOf(hints));
        }
    }

    /**
     * Keeps the house ad of the host; nothing extra is shown for it.
     */
    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public void release() {
        context = null;
        levelText = null;
        progressText = null;
        nativeAd = null;
    }
}
