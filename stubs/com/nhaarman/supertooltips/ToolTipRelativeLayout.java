package com.nhaarman.supertooltips;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import tooltip.TooltipBuilder;
import tooltip.TooltipView;

/**
 * Stand-in for the tooltip library's container: a RelativeLayout that shows tooltips below their
 * anchors.
 */
public class ToolTipRelativeLayout extends RelativeLayout {
    public ToolTipRelativeLayout(Context context) {
        super(context);
    }

    public ToolTipRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds a tooltip below the anchor, shifted by the builder's offset, and returns it.
     */
    public TooltipView showToolTipForView(TooltipBuilder builder, View anchor) {
        int[] layoutLocation = new int[2];
        int[] anchorLocation = new int[2];
        getLocationOnScreen(layoutLocation);
        anchor.getLocationOnScreen(anchorLocation);
        Point offset = builder.getOffset();

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = anchorLocation[0] - layoutLocation[0] + offset.x;
        params.topMargin = anchorLocation[1] - layoutLocation[1] + anchor.getHeight() + offset.y;

        TooltipView view = new TooltipView(getContext(), builder);
        addView(view, params);
        return view;
    }
}
