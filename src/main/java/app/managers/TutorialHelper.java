/*
 * init must run before isDone or show, because both read the prefs it loads. Callers set a target,
 * either a list with a row position or a single view, plus an id and a delay, and then call show.
 * The show is posted on the main thread, waits for a list's layout, and adds a text overlay to the
 * activity's content frame. release cancels a pending show and drops the fragment and targets.
 */
package app.managers;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.R;

import utils.AppUtils;
import utils.DeviceUtils;
import utils.AppPrefs;

/**
 * A one-time hint shown over a screen, below its target view or list row. Tapping the hint
 * dismisses it and marks the tutorial done in prefs "game" under prefsKey + "_" + id.
 */
public class TutorialHelper {
    /**
     * Not final, because release clears it and a pending showNow then finds no activity and
     * returns.
     */
    private Fragment fragment;
    private final String prefsKey;
    private SharedPreferences prefs;
    private AbsListView targetList;
    /**
     * Used with getChildAt, so it indexes the list's laid-out children and not adapter positions.
     */
    private int targetPosition;
    private View targetView;
    private long showDelay;
    private String tutorialId = "";
    /**
     * Non-null while a hint is on screen; showNow checks it so a second overlay is never added.
     */
    private TextView overlay;
    /**
     * Bound to the main looper so the delayed show runs on the UI thread; release removes anything
     * still pending.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TutorialHelper(Fragment fragment, String prefsKey) {
        this.fragment = fragment;
        this.prefsKey = prefsKey;
    }

    public void init() {
        prefs = AppPrefs.prefs();
    }

    public void setTargetList(AbsListView list) {
        targetList = list;
    }

    public void setTargetPosition(int position) {
        targetPosition = position;
    }

    public void setTargetView(View view) {
        targetView = view;
    }

    public void setShowDelay(long delayMillis) {
        showDelay = delayMillis;
    }

    public void setTutorialId(String id) {
        tutorialId = id;
    }

    public boolean isDone() {
        return prefs.getBoolean(prefsKey + "_" + tutorialId, false);
    }

    /**
     * A finished tutorial is never scheduled; the delay starts counting from this call.
     */
    public void show() {
        if (isDone()) {
            return;
        }
        handler.postDelayed(() -> {
            // A target list gets its rows at its first layout.
            if (targetList != null) {
                AppUtils.runOnLayout(targetList, this::showNow);
            } else {
                showNow();
            }
        }, showDelay);
    }

    private void showNow() {
        Activity activity = fragment != null ? fragment.getActivity() : null;
        // Done is checked again because the hint may have been tapped or marked done while the
        // delay ran.
        if (activity == null || overlay != null || isDone()) {
            return;
        }
        FrameLayout content = activity.findViewById(android.R.id.content);
        // getChildAt returns null when the row is not laid out, and the hint is then centred.
        View target = targetList != null ? targetList.getChildAt(targetPosition) : targetView;

        overlay = new TextView(activity);
        overlay.setText(R.string.packs_tutorial_hint);
        overlay.setTextColor(Color.WHITE);
        overlay.setBackgroundColor(0xCC000000);
        int padding = (int) DeviceUtils.dpToPx(12, activity);
        overlay.setPadding(padding, padding, padding, padding);
        overlay.setOnClickListener(v -> {
            prefs.edit().putBoolean(prefsKey + "_" + tutorialId, true).apply();
            dismiss();
        });

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // isShown is false for a view that is hidden or whose ancestor is hidden, and such a
        // target also falls back to the centre.
        if (target != null && target.isShown()) {
            // Just below the target, in the content's coordinates, where a row's entry slide ends.
            int[] targetLocation = new int[2];
            int[] contentLocation = new int[2];
            target.getLocationInWindow(targetLocation);
            content.getLocationInWindow(contentLocation);
            params.gravity = Gravity.TOP | Gravity.START;
            // Example: target at window (40, 300), content at (0, 80), height 120 and translationY
            // 30 give leftMargin 40 and topMargin 300 - 80 + 120 - 30 = 310.
            params.leftMargin = targetLocation[0] - contentLocation[0];
            params.topMargin = targetLocation[1] - contentLocation[1] + target.getHeight()
                    - (int) target.getTranslationY();
        } else {
            params.gravity = Gravity.CENTER;
        }
        content.addView(overlay, params);
    }

    public void dismiss() {
        // The parent check lets dismiss run twice or before a show without failing.
        if (overlay != null && overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        overlay = null;
    }

    /**
     * A hint already on screen stays until dismiss removes it; release only stops a pending show
     * and drops the references.
     */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        fragment = null;
        targetList = null;
        targetView = null;
    }
}
