package matches;

/**
 * Multiplayer match results; holds the kinds of match the lobby can open.
 */
public final class MatchResults {

    public enum MatchType {
        RANDOM,
        FRIEND
    }

    private MatchResults() {
    }
}
