package com.msi.logocore.utils.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView used for the main menu's buttons and labels: it can be dimmed as inactive and restyled
 * with a text appearance at run time.
 */
public class LTextView extends TextView {

    public LTextView(Context context) {
        super(context);
    }

    public LTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Opaque when active, at 60% alpha when not; it stays tappable either way. */
    public void setActiveState(boolean active) {
        setAlpha(active ? 1f : 0.6f);
    }

    /** Applies a text appearance style (colour, size, weight). */
    public void applyStyle(int styleRes) {
        setTextAppearance(styleRes);
    }
}
