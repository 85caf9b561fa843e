package utils;

import android.animation.AnimatorListenerAdapter;

/**
 * An animator listener that only needs onAnimationEnd.
 */
public abstract class AnimationEndListener extends AnimatorListenerAdapter {
}
