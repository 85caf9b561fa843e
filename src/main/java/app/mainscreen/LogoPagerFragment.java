package app.mainscreen;

import com.msi.logocore.models.Game;
import com.msi.logocore.models.types.Pack;

import app.R;
import navigation.ScreenFragment;
import utils.ResourceHelper;

/**
 * The pack's play pager, opened at a progress: shows the pack's name and that progress.
 */
public class LogoPagerFragment extends ScreenFragment {

    public static LogoPagerFragment newInstance(int pid, int progress) {
        Pack pack = Game.packs.getPack(pid);
        LogoPagerFragment fragment = new LogoPagerFragment();
        fragment.setText(pack.getName(), ResourceHelper.getString(R.string.menu_logo_pager_text,
                progress, pack.getLogosCount()));
        return fragment;
    }
}
