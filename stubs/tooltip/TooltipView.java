package tooltip;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the tooltip library: a text bubble showing a builder's text and colours; a tap
 * goes to the listener.
 */
public class TooltipView extends TextView {
    public interface OnClickListener {
        void onTooltipClick(TooltipView view);
    }

    private final TooltipBuilder builder;
    private OnClickListener listener;

    public TooltipView(Context context, TooltipBuilder builder) {
        super(context);
        this.builder = builder;
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setText(builder.text);
        setTextColor(builder.textColor);
        setBackgroundColor(builder.backgroundColor);
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onTooltipClick(this);
            }
        });
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Removes the tooltip from its parent; nothing happens when it is already gone.
     */
    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (builder.animation == TooltipBuilder.Animation.FROM_TOP) {
            setTranslationY(-getResources().getDisplayMetrics().density * 20);
            setAlpha(0f);
            animate().translationY(0).alpha(1f).setDuration(300).start();
        }
    }
}
