package com.msi.logocore.models.sync;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A pack's current multiple-choice attempt: progress, score, whether it is finished and when.
 */
public class CurrentAttempt {
    private int progress;
    private int score;
    private boolean complete;
    private long endTime;

    public boolean isComplete() {
        return complete;
    }

    /**
     * Starts a new attempt; the end time of the last one stays for the retake delay.
     */
    public void reset() {
        progress = 0;
        score = 0;
        complete = false;
    }

    public int getProgress() {
        return progress;
    }

    public int getScore() {
        return score;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * Sets the time the retake delay counts from (Packs.setPackRetryTimeCounter).
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Ends the attempt now with the given score.
     */
    public void finish(int score) {
        this.score = score;
        complete = true;
        endTime = System.currentTimeMillis();
    }

    static CurrentAttempt fromJson(JSONObject json) {
        CurrentAttempt attempt = new CurrentAttempt();
        attempt.progress = json.optInt("progress");
        attempt.score = json.optInt("score");
        attempt.complete = json.optBoolean("complete");
        attempt.endTime = json.optLong("end_time");
        return attempt;
    }

    JSONObject toJson() {
        try {
            return new JSONObject().put("progress", progress).put("score", score)
                    .put("complete", complete).put("end_time", endTime);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
