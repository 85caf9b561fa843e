/*
 * Immutable match invitation pairing a match id with the inviting MPPlayer; both values are set
 * once in the constructor and only read afterwards through the getters.
 */
package com.msi.logocore.models.socket;

import com.msi.logocore.models.multiplayer.MPPlayer;

/**
 * An invitation to a multiplayer match, from another player.
 */
public class MatchInviteObject {
    private final String matchId;
    private final MPPlayer from;

    public MatchInviteObject(String matchId, MPPlayer from) {
        this.matchId = matchId;
        this.from = from;
    }

    public String getMatchId() {
        return matchId;
    }

    public MPPlayer getFrom() {
        return from;
    }
}
