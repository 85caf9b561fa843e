package app.mainscreen;

import com.msi.logocore.models.Game;
import com.msi.logocore.models.types.Pack;

import app.R;
import navigation.ScreenFragment;
import utils.ResourceHelper;

/**
 * The logos screen of a pack: shows the pack's name and how many of its logos are solved.
 */
public class LogosFragment extends ScreenFragment {

    public static LogosFragment newInstance(int pid) {
        Pack pack = Game.packs.getPack(pid);
        LogosFragment fragment = new LogosFragment();
        fragment.setText(pack.getName(), ResourceHelper.getString(R.string.menu_logos_text,
                pack.getAnswersCount(), pack.getLogosCount()));
        return fragment;
    }
}
