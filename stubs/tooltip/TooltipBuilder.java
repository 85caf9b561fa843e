package tooltip;

import android.graphics.Point;

/**
 * Stand-in for the tooltip library: the settings of a tooltip that ToolTipRelativeLayout shows.
 */
public class TooltipBuilder {
    public enum Position {
        BELOW
    }

    public enum Animation {
        FROM_TOP
    }

    String text;
    int textColor;
    int backgroundColor;
    Position position = Position.BELOW;
    Point offset = new Point();
    Animation animation;

    public TooltipBuilder setText(String text) {
        this.text = text;
        return this;
    }

    public TooltipBuilder setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    public TooltipBuilder setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public TooltipBuilder setPosition(Position position) {
        this.position = position;
        return this;
    }

    public TooltipBuilder setOffset(Point offset) {
        this.offset = offset;
        return this;
    }

    public TooltipBuilder setAnimation(Animation animation) {
        this.animation = animation;
        return this;
    }

    public Point getOffset() {
        return offset;
    }
}
