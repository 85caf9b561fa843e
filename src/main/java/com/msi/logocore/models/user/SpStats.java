/*
 * Computes single-player statistics on demand, reading solved-logo totals from Game.answers.
 */
package com.msi.logocore.models.user;

import com.msi.logocore.models.Game;

/**
 * The player's single-player statistics.
 */
public class SpStats {

    public int getLogosSolved() {
        return Game.answers.getTotal();
    }
}
