/*
 * Hosts the play screen: it inflates a title, a subtitle, a tap-to-hide help overlay and a tooltip
 * layer, and on first creation puts the pack types screen into its child container. Child screens
 * call the setters to change the title bar and overlay, and PacksFragment-level back handling
 * happens through the activity reading this fragment's child fragment manager.
 */
package app.mainscreen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.msi.logocore.models.Game;

import app.R;
import app.resources.ViewIds;

/**
 * The play screen: a title bar, a help overlay and a tooltip layer over a child container that
 * shows the pack types, then a type's packs.
 */
public class PlayFragment extends Fragment {
    private TextView titleText;
    private TextView subtitleText;
    private View helpOverlay;
    private TextView helpOverlayText;
    private ViewGroup tooltipContainer;

    /**
     * The play mode is kept in the arguments bundle so it survives recreation, and onViewCreated
     * reads it back with requireArguments.
     */
    public static PlayFragment newInstance(int playMode) {
        PlayFragment fragment = new PlayFragment();
        Bundle args = new Bundle();
        args.putInt("playMode", playMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_play, container, false);
        titleText = view.findViewById(R.id.play_title);
        subtitleText = view.findViewById(R.id.play_subtitle);
        helpOverlay = view.findViewById(R.id.help_overlay);
        helpOverlayText = view.findViewById(R.id.help_overlay_text);
        tooltipContainer = view.findViewById(ViewIds.tooltipContainer);
        // Any tap on the overlay hides it, and showHelpOverlay is the only way it comes back.
        helpOverlay.setOnClickListener(v -> helpOverlay.setVisibility(View.GONE));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After recreation the child manager restores its own screens, so the pack types screen is
        // added only on a fresh view.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(ViewIds.fragmentContainer,
                            PackTypesFragment.newInstance(requireArguments().getInt("playMode")),
                            "PackTypesFragment")
                    .commit();
        }
    }

    /**
     * When the pack types screen is shown again, the title bar goes back to its defaults.
     */
    public void onPackTypesViewCreated() {
        resetState();
    }

    public void resetState() {
        titleText.setText(R.string.play_title);
        subtitleText.setText("");
    }

    /**
     * The subtitle shows the type's name as the view model resolves it from the type id.
     */
    public void showType(int typeId) {
        subtitleText.setText(Game.packTypesViewModel.getNameById(typeId));
    }

    public void setTitleText(String text) {
        titleText.setText(text);
    }

    public void setSubtitleText(String text) {
        subtitleText.setText(text);
    }

    public void showHelpOverlay() {
        helpOverlay.setVisibility(View.VISIBLE);
    }

    public void setHelpOverlayText(String text) {
        helpOverlayText.setText(text);
    }

    /**
     * A tooltip counts as showing while the tooltip layer has any child view, whoever added it.
     */
    public boolean isTooltipShowing() {
        return tooltipContainer.getChildCount() > 0;
    }
}
