package com.msi.logocore.models.types;

/**
 * A pack type (a category of packs), with its icon's asset path and its place in the lists.
 */
public class PackType {
    private final int tid;
    private final String name;
    private final String imageUrl;
    private final int priority;
    private final boolean promotion;

    public PackType(int tid, String name, String imageUrl, int priority, boolean promotion) {
        this.tid = tid;
        this.name = name;
        this.imageUrl = imageUrl;
        this.priority = priority;
        this.promotion = promotion;
    }

    public int getTid() {
        return tid;
    }

    public String getName() {
        return name;
    }

    /**
     * The icon's asset path, such as "types/1.png".
     */
    public String getImageUrl() {
        return imageUrl;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isPromotion() {
        return promotion;
    }
}
