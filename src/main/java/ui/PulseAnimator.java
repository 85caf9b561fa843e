/*
 * Builds one keyframe array and applies it to both the X and Y scale of the view, then runs it as
 * a repeating ObjectAnimator. Config carries the repeat count and the start delay.
 */
package ui;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/**
 * A scale pulse: the view grows by each given percentage and shrinks back, repeated.
 */
public final class PulseAnimator {

    public static class Config {
        final int repeatCount;
        final int startDelay;

        public Config(int repeatCount) {
            this(repeatCount, 0);
        }

        public Config(int repeatCount, int startDelay) {
            this.repeatCount = repeatCount;
            this.startDelay = startDelay;
        }
    }

    private PulseAnimator() {
    }

    /**
     * One cycle lasts durationMs and goes 1, 1 + p/100, 1 for each p in scalePercents.
     */
    public static void start(View view, long durationMs, int[] scalePercents, Config config) {
        if (view == null) {
            return;
        }
        // Example: scalePercents {10, 5} gives 5 values, 1, 1.1, 1, 1.05, 1, spread evenly over
        // durationMs. An empty array gives only 1, so the view does not change size.
        float[] values = new float[scalePercents.length * 2 + 1];
        values[0] = 1f;
        for (int i = 0; i < scalePercents.length; i++) {
            values[i * 2 + 1] = 1f + scalePercents[i] / 100f;
            values[i * 2 + 2] = 1f;
        }
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, values),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, values));
        animator.setDuration(durationMs);
        animator.setStartDelay(config.startDelay);
        // repeatCount counts extra cycles after the first one; ValueAnimator.INFINITE (-1) repeats
        // forever.
        animator.setRepeatCount(config.repeatCount);
        animator.start();
    }
}
