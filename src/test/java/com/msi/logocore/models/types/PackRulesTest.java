/*
 * Checks pack rules against the loaded game: unlocking by answers in the locked pack's type,
 * completion once every logo is answered, and the order of pack types with and without the
 * promotion type.
 */
package com.msi.logocore.models.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.msi.logocore.models.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import app.managers.ProgressManager;

@RunWith(RobolectricTestRunner.class)
public class PackRulesTest {

    @Test
    public void lockedPackOpensByAnswersInItsTypeAndPacksCompleteWithAllLogos() {
        Pack locked = Game.packs.getPack(102);
        assertTrue(locked.isLocked());
        Game.answers.setCount(201, 25);
        Game.answers.setCount(101, 4);
        // Pack 101's 4 answers leave 6 of the 10 needed, while pack 201's 25 answers do not count
        // toward pack 102.
        assertEquals(6, locked.getUnlockRemainingAnswersCount());
        Game.answers.setCount(103, 6);
        assertEquals(0, locked.getUnlockRemainingAnswersCount());
        assertFalse(locked.isLocked());
        Pack first = Game.packs.getPack(101);
        Game.answers.setCount(101, 29);
        // Pack 101 is completed at 30 answers, not 29, and that one completed pack gives type 1 a
        // progress of 33 percent.
        assertFalse(first.isCompleted());
        Game.answers.setCount(101, 30);
        assertTrue(first.isCompleted());
        assertEquals(1, Game.packs.getCompletedPacksCountByType(1));
        assertEquals(33, ProgressManager.getInstance().getProgressPercent(1));
    }

    @Test
    public void prioritizedTypesFollowPriorityAndCanDropThePromotionType() {
        ProgressManager pm = ProgressManager.getInstance();
        assertEquals(Arrays.asList(1, 3, 2, 4), tids(Game.packTypesViewModel.getPrioritizedTypesList(pm, false)));
        // Passing true leaves out type 3 and keeps the other types in the same order.
        assertEquals(Arrays.asList(1, 2, 4), tids(Game.packTypesViewModel.getPrioritizedTypesList(pm, true)));
    }

    private static List<Integer> tids(List<PackType> types) {
        return types.stream().map(PackType::getTid).collect(Collectors.toList());
    }
}
