/*
 * Walks pack 101 through the retake rule: after an attempt finished with 29 and saved, a retake
 * waits about ten minutes, clearing the pack's retry counter ends the wait, and a saved attempt
 * finished with 30 counts as a perfect score.
 */
package com.msi.logocore.models.sync;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.msi.logocore.models.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MCGameDataTest {

    @Test
    public void retakeWaitsForTheDelayAfterAnImperfectAttempt() {
        assertFalse(MCGameData.isPackPerfectScore(101));
        assertTrue(MCGameData.calcRetakeAvailableIn(101) <= 0);
        MCGameData data = GameData.getInstance().getMCGameData();
        MCPackData pack = MCPackData.create(101);
        data.getPackDataList().add(pack);
        pack.getCurrentAttempt().finish(29);
        data.saveGameDataInPref(false);
        long left = MCGameData.calcRetakeAvailableIn(101);
        // The wait is 600 000 ms at most; the lower bound leaves room for time passing between the
        // save and this read.
        assertTrue(left > 590_000 && left <= 600_000);
        assertFalse(MCGameData.isPackPerfectScore(101));
        Game.packs.setPackRetryTimeCounter(101, 0);
        assertTrue(MCGameData.calcRetakeAvailableIn(101) <= 0);
        pack.getCurrentAttempt().reset();
        pack.getCurrentAttempt().finish(30);
        data.saveGameDataInPref(false);
        assertTrue(MCGameData.isPackPerfectScore(101));
    }
}
