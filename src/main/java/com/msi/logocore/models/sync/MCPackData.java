/*
 * Per-pack multiple-choice record that MCGameData loads from and saves to its JSON array; fromJson
 * and toJson share the keys pid, attempts and current_attempt, so a saved record reads back to the
 * same values.
 */
package com.msi.logocore.models.sync;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The multiple-choice progress of one pack: the number of attempts started and the current one.
 */
public class MCPackData {
    private final int pid;
    private int attempts;
    private final CurrentAttempt currentAttempt;

    private MCPackData(int pid, int attempts, CurrentAttempt currentAttempt) {
        this.pid = pid;
        this.attempts = attempts;
        this.currentAttempt = currentAttempt;
    }

    public static MCPackData create(int pid) {
        // A new record already counts its first attempt, so attempts starts at 1 with an empty
        // CurrentAttempt.
        return new MCPackData(pid, 1, new CurrentAttempt());
    }

    public int getPid() {
        return pid;
    }

    public CurrentAttempt getCurrentAttempt() {
        return currentAttempt;
    }

    public void incrementAttempts() {
        attempts++;
    }

    static MCPackData fromJson(JSONObject json) throws JSONException {
        // A missing key throws JSONException, which MCGameData's constructor turns into
        // IllegalStateException.
        return new MCPackData(json.getInt("pid"), json.getInt("attempts"),
                CurrentAttempt.fromJson(json.getJSONObject("current_attempt")));
    }

    JSONObject toJson() {
        try {
            return new JSONObject().put("pid", pid).put("attempts", attempts)
                    .put("current_attempt", currentAttempt.toJson());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
