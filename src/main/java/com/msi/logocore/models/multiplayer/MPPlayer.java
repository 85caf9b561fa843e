/*
 * Immutable pair of an opponent's id and display name, both fixed at construction and returned
 * unchanged by the getters.
 */
package com.msi.logocore.models.multiplayer;

/**
 * A multiplayer opponent.
 */
public class MPPlayer {
    private final String id;
    private final String name;

    public MPPlayer(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
