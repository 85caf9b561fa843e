package app.animation.adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.os.SystemClock;
import android.view.View;

import java.util.HashMap;

/**
 * Plays a row's entry animation the first time its position is shown, each row starting a delay
 * after the one before.
 */
public class ViewAnimator {
    private long durationMillis = 300;
    private long delayMillis = 100;
    private boolean enabled = true;
    private int lastAnimatedPosition = -1;
    private long lastStartMillis = 0;
    private final HashMap<View, Animator> running = new HashMap<>();

    public void setDurationMillis(long durationMillis) {
        this.durationMillis = durationMillis;
    }

    public void setDelayMillis(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    public void disable() {
        enabled = false;
    }

    /**
     * Lets every position animate again.
     */
    public void reset() {
        enabled = true;
        lastAnimatedPosition = -1;
        lastStartMillis = 0;
    }

    public void animateViewIfNecessary(int position, View view, Animator[] animators) {
        // A recycled view first finishes the animation it had for its previous position.
        Animator previous = running.remove(view);
        if (previous != null) {
            previous.end();
        }
        if (!enabled || position <= lastAnimatedPosition) {
            return;
        }
        lastAnimatedPosition = position;
        long now = SystemClock.uptimeMillis();
        long start = Math.max(now, lastStartMillis + delayMillis);
        lastStartMillis = start;
        // The view takes the animations' start values at once, not only when its delay is over.
        for (Animator animator : animators) {
            if (animator instanceof ValueAnimator) {
                ((ValueAnimator) animator.clone()).setCurrentFraction(0f);
            }
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(durationMillis);
        set.setStartDelay(start - now);
        set.start();
        running.put(view, set);
    }
}
