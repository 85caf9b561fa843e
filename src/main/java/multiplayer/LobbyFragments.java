/*
 * Builds the multiplayer lobby's entry screens. Each public factory formats a lobby message from a
 * string resource: the plain text, the invite sender's name, a match type, or a match type plus
 * the opponent's name. It then hands that message to lobby(), which wraps it in a ScreenFragment
 * under the shared lobby title.
 */
package multiplayer;

import androidx.fragment.app.Fragment;

import com.msi.logocore.models.multiplayer.MPPlayer;
import com.msi.logocore.models.socket.MatchInviteObject;

import app.R;
import matches.MatchResults;
import navigation.ScreenFragment;
import utils.ResourceHelper;

/**
 * The multiplayer lobby's entry points: each returns a screen saying which entry was opened.
 */
public final class LobbyFragments {
    public static final String TAG = "LobbyFragment";

    private LobbyFragments() {
    }

    public static Fragment newInstance() {
        return lobby(ResourceHelper.getString(R.string.menu_lobby_text));
    }

    public static Fragment newInstanceForInvite(MatchInviteObject invite) {
        return lobby(ResourceHelper.getString(R.string.menu_lobby_invite, invite.getFrom().getName()));
    }

    public static Fragment newInstanceForMatch(MatchResults.MatchType matchType) {
        // matchType.name() substitutes the enum constant's identifier, such as RANDOM or FRIEND,
        // not a localized label.
        return lobby(ResourceHelper.getString(R.string.menu_lobby_match, matchType.name()));
    }

    public static Fragment newInstanceForMatchWith(MatchResults.MatchType matchType, MPPlayer player) {
        // Two format arguments are passed in order: the match type's constant name, then the
        // player's name.
        return lobby(ResourceHelper.getString(R.string.menu_lobby_match_with, matchType.name(),
                player.getName()));
    }

    private static Fragment lobby(String text) {
        return ScreenFragment.newInstance(ResourceHelper.getString(R.string.menu_lobby_title), text);
    }
}
