/*
 * Gives each row an entry animation that fades it in from transparent while it slides up into its
 * resting place.
 */
package app.animation.effect;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.animation.adapter.AnimatedAdapter;

import utils.DeviceUtils;

/**
 * The rows fade in while sliding up into place.
 */
public class DefaultAnimatedAdapter extends AnimatedAdapter {

    public DefaultAnimatedAdapter(BaseAdapter adapter) {
        super(adapter);
    }

    @Override
    protected Animator[] getAnimators(ViewGroup parent, View view) {
        // New animators for the given view on each call: alpha from 0 to 1, and vertical
        // translation from 48dp, converted to pixels for the view's screen, to 0.
        return new Animator[] {
                ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y,
                        DeviceUtils.dpToPx(48, view.getContext()), 0f)
        };
    }
}
