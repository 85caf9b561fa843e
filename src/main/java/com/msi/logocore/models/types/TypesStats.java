package com.msi.logocore.models.types;

/**
 * Completed packs and solved logos over all packs, with their totals, for the main screen.
 */
public class TypesStats {
    public int completedPacks;
    public int totalPacks;
    public int solvedLogos;
    public int totalLogos;

    /**
     * Counts over every pack; a pack's solved logos are capped at its logo count.
     */
    public void updateStats(PackTypesViewModel types, Answers answers, Packs packs) {
        completedPacks = 0;
        solvedLogos = 0;
        for (Pack pack : packs.getPacksList()) {
            int solved = Math.min(answers.getCount(pack.getPid()), pack.getLogosCount());
            solvedLogos += solved;
            if (solved == pack.getLogosCount()) {
                completedPacks++;
            }
        }
        totalPacks = packs.getPacksList().size();
        totalLogos = packs.getTotalLogoCount();
    }
}
