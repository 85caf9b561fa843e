/*
 * Displays the pack types for the play mode given in the "playMode" argument as a list, a grid or
 * a row of equally weighted items, optionally with one featured pack type, and opens PacksFragment
 * for the tapped type. onCreateView inflates the layout chosen by LayoutConfig, finds its views,
 * then calls setupPackTypesView, notifies the parent PlayFragment and shows the multiple-choice
 * overlay and tutorial. setupPackTypesView reloads the prioritized types, drops the other play
 * mode's type, picks a featured type from the types flags and then builds either the row or an
 * animated list or grid adapter. Update events rebuild the view through RefreshTask, deferred
 * until 2500 ms after the first list animation began; onDestroyView releases the adapters, drops
 * pending deferred tasks and removes the tutorial.
 */
package app.mainscreen;

import app.adapters.PackTypesAdapter;

import app.animation.adapter.AnimatedAdapter;
import app.animation.effect.DefaultAnimatedAdapter;

import app.managers.ProgressManager;
import app.managers.SoundManager;
import app.managers.TutorialHelper;

import app.resources.AnimIds;
import app.resources.RawIds;
import app.resources.ResourceIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import app.tracking.ScreenTracker;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.msi.logocore.models.Game;
import com.msi.logocore.models.LayoutConfig;
import com.msi.logocore.models.config.ConfigManager;
import com.msi.logocore.models.types.PackType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import utils.AppEvent;
import utils.AppPrefs;
import utils.AppUtils;
import utils.EventBus;
import utils.Logger;
import utils.ResourceHelper;

/**
 * Shows the pack types for one play mode as a list, a grid or a single horizontal row, with an
 * optional featured pack type. It subscribes to EventBus in onCreateView and unsubscribes in
 * onDestroyView.
 */
public class PackTypesFragment extends BaseFragment {
    View contentView;
    View featuredView;
    LinearLayout packRowLayout;
    ListView listView;
    GridView gridView;
    /**
     * Points at listView when the layout has one, else at gridView; null when the layout has
     * neither.
     */
    private AbsListView activeListView;
    PackTypesAdapter packTypesAdapter;
    /**
     * Set only when the list or grid path runs; it wraps packTypesAdapter to animate the items.
     */
    private AnimatedAdapter animatedAdapter;
    private PlayFragment containerFragment;
    private TutorialHelper tutorialHelper;
    /**
     * Rebuilt on every setup; the click handlers index into it, so their positions must match this
     * list after any header shift.
     */
    private ArrayList<PackType> packTypes;
    private View tutorialAnchor = null;
    /**
     * Set by the first list or grid setup and not reset in onDestroyView; later setups disable the
     * animator, and runAfterMinimumDelay only defers while it is true.
     */
    private boolean animationStarted = false;
    private long animationStartTime = 0;
    /**
     * removeCallbacksAndMessages in onDestroyView drops any RefreshTask still waiting here.
     */
    final Handler handler = new Handler();

    /**
     * runs the task once 2500 ms have passed since the list animation started
     */
    private void runAfterMinimumDelay(final Runnable task) {
        // With the animation started at time T and now T+1000, elapsed is 1000, so the task is
        // posted 1500 ms later; if no animation started or 2500 ms have passed, it runs at once on
        // the calling thread.
        final long currentTime = System.currentTimeMillis();
        final long elapsed = currentTime - animationStartTime;
        final boolean shouldDelay = animationStarted &&
                elapsed < 2500L;
        if (shouldDelay) {
            handler.postDelayed(task, 2500L - elapsed);
        } else {
            task.run();
        }
    }

    /**
     * resolves the packType id of the other play mode when the current play mode's
     * flags allow it. returns 0 otherwise
     */
    private int resolvePlayTypeId() {
        if (getArguments() == null) return 0;
        int playMode = getArguments().getInt("playMode");
        // Mode 1 checks bit 128 of the primary flags and returns the secondary type id; mode 2
        // checks bit 64 of the secondary flags and returns the primary type id; any other mode
        // falls through to 0.
        if (playMode == 1 && AppUtils.hasFlag(ConfigManager.getInstance().getPrimaryPlayFlags(), 128)) {
            return ConfigManager.getInstance().getSecondaryPlayTypeId();
        }
        if (playMode == 2 && AppUtils.hasFlag(ConfigManager.getInstance().getSecondaryPlayFlags(), 64)) {
            return ConfigManager.getInstance().getPrimaryPlayTypeId();
        }
        return 0;
    }

    /**
     * Only these two events trigger a refresh, and that refresh may be deferred by
     * runAfterMinimumDelay.
     */
    private void onPackTypesEvent(AppEvent event) {
        if (event == AppEvent.PACK_TYPES_UPDATED ||
                event == AppEvent.ANSWERS_UPDATED) {
            refreshPackTypes();
            Logger.log(EventBus.TAG, "Event: " + event + " -- PackTypesFragment");
        }
    }

    /**
     * Holds the fragment weakly so a delayed post does not keep it reachable; if the fragment is
     * gone, detached or not visible when the task runs, the refresh is skipped and not retried.
     */
    private static class RefreshTask implements Runnable {
        private WeakReference<PackTypesFragment> frag;

        public RefreshTask(PackTypesFragment f) {
            frag = new WeakReference<>(f);
        }

        @Override
        public void run() {
            PackTypesFragment f = frag.get();
            if (f != null && f.isAdded() && f.isVisible()) {
                f.setupPackTypesView(Game.getTypeId());
            }
        }
    }

    /**
     * The mode is passed only through the arguments Bundle; without arguments, resolvePlayTypeId
     * returns 0 and showTutorial does nothing.
     */
    public static PackTypesFragment newInstance(int playMode) {
        PackTypesFragment f = new PackTypesFragment();

        // Supply  input as an argument.
        Bundle args = new Bundle();
        args.putInt("playMode", playMode);
        f.setArguments(args);

        return f;
    }

    /**
     * Replaces the fragment container with a PacksFragment for the type and adds it to the back
     * stack under "PacksFragment", so Back returns here; the four animations are enter, exit,
     * pop-enter and pop-exit. Nothing happens when getFragmentManager returns null.
     */
    private void openPacksFragment(int typeId) {
        if (getFragmentManager() == null) return;
        getFragmentManager().beginTransaction().setCustomAnimations(
                AnimIds.slideInRight,
                AnimIds.slideOutLeft,
                AnimIds.slideInLeft,
                AnimIds.slideOutRight).replace(ViewIds.fragmentContainer,
                        PacksFragment.newInstanceForType(typeId),
                        "PacksFragment").addToBackStack("PacksFragment").commit();
    }

    private void onPackTypeClicked(PackType packType, View view) {
        // The saved id is what types flag bit 8 reads back to choose the featured type on a later
        // setup.
        AppPrefs.setLastTypeId(packType.getTid());

        SoundManager.getInstance().play(RawIds.packTypeSelected);

        openPacksFragment(packType.getTid());
    }

    private void onPackTypeViewClicked(View view) {
        // The tag is the adapter position set when the row items are built. The adapter's header
        // (a scrollable subheader, which grids do not have) is not a pack type and shifts the
        // positions in packTypes by one.
        int index = (int) view.getTag();
        if (packTypesAdapter != null && packTypesAdapter.getItemViewType(index) == 1) return;

        if (packTypesAdapter != null && packTypesAdapter.headerCount() > 0) {
            index--;
        }
        // For example, with a header the item tagged 3 maps to packTypes index 2.
        AppPrefs.setLastTypeId(packTypes.get(index).getTid());

        SoundManager.getInstance().play(RawIds.packTypeSelected);

        openPacksFragment(packTypes.get(index).getTid());
    }

    /**
     * The index is decremented before the view type check but only read after it, so any position
     * whose view type is 1 or 2 returns before packTypes is touched.
     */
    private void onListItemClick(AdapterView<?> l, View v, int position, long id) {
        if (packTypesAdapter != null) {
            int index = position;

            // a scrollable subheader takes up the first position in the list (grids have none)
            if (packTypesAdapter.headerCount() > 0) {
                index--;
            }
            int viewType = packTypesAdapter.getItemViewType(position);
            if (viewType == 2 || viewType == 1) {
                return;
            }
            AppPrefs.setLastTypeId(packTypes.get(index).getTid());
            SoundManager.getInstance().play(RawIds.packTypeSelected);
            openPacksFragment(packTypes.get(index).getTid());
        }
    }

    /**
     * display hint on screen
     */
    private void showMultipleChoiceHint() {
        // Runs only in multiple-choice mode; containerFragment was set in onCreateView before this
        // is called, and the placeholder is filled with the plural object name.
        if (ConfigManager.getInstance().isMultipleChoiceMode()) {
            String hint = ResourceHelper.getString(StringIds.stringIdTxtHelpOverlay);
            containerFragment.showHelpOverlay();
            containerFragment.setHelpOverlayText(hint.replace("[object_plural_lower]",
                    ResourceHelper.getString(StringIds.objectPlural)));
        }
    }

    /**
     * After the first inflate the stub removes itself from the hierarchy, so findViewById returns
     * null on later calls and only the header text is set again.
     */
    private void showPackTypeHeader() {
        // replace viewStub's marker with containing view
        ViewStub stub = contentView.findViewById(ViewIds.viewIdPackTypesHeaderStub);
        if (stub != null) {
            stub.setLayoutResource(ResourceIds.resourceIdPackTypesHeader);
            stub.inflate();
        }
        TextView header_text = contentView.findViewById(ViewIds.viewIdPackTypesHeaderText);
        if (header_text != null) {
            String header = ResourceHelper.getString(StringIds.stringIdTxtPackTypesHomeHeader);
            header_text.setText(header.replace("[pack_type_object]",
                    ResourceHelper.getString(StringIds.stringIdTxtPackTypeObject)));
        }
    }

    private void showTutorial() {
        if (getArguments() != null) {
            int playMode = getArguments().getInt("playMode");
            // The tutorial is skipped in play mode 2 when the secondary mode disables it, and also
            // when the fragment has no arguments.
            if (!(playMode == 2 && ConfigManager.getInstance().isSecondaryPlayDisableTutorial())) {
                tutorialHelper = new TutorialHelper(this, "tutorial");
                tutorialHelper.init();
                int targetPosition = 0;

                // A list or grid anchor targets position 1 when the adapter's scrollable subheader
                // takes position 0 (grids have none). A row anchor targets the matching child
                // after a 500 ms delay. Any other anchor, such as the featured view, is targeted
                // directly. With no anchor, the tutorial is shown without a target.
                if (tutorialAnchor != null) {
                    if (tutorialAnchor instanceof AbsListView) {
                        tutorialHelper.setTargetList((AbsListView) tutorialAnchor);
                        if (packTypesAdapter.headerCount() > 0) {
                            targetPosition = 1;
                        }
                        tutorialHelper.setTargetPosition(targetPosition);
                    } else if (tutorialAnchor instanceof LinearLayout) {
                        if (packTypesAdapter.headerCount() > 0) {
                            targetPosition = 1;
                        }
                        tutorialHelper.setTargetView(((LinearLayout) tutorialAnchor).getChildAt(targetPosition));
                        tutorialHelper.setShowDelay(500);
                    } else {
                        tutorialHelper.setTargetView(tutorialAnchor);
                    }
                }
                // The helper is created anew on each call, and onDestroyView dismisses and
                // releases the last one.
                tutorialHelper.setTutorialId("pack_types");
                tutorialHelper.show();
            }
        }
    }

    private void setTutorialAnchor(View v) {
        tutorialAnchor = v;
    }

    /**
     * reload pack types data
     */
    private void refreshPackTypes() {
        runAfterMinimumDelay(new RefreshTask(this));
    }

    /**
     * Types flag bits used here: 1 features the first listed type, 8 features the last picked
     * type, 2 removes the featured type from the main list, 16 selects the row layout. Example:
     * flags 10 (8 and 2) with a still-existing last type features that type and drops it from
     * packTypes.
     */
    private void setupPackTypesView(final int savedViewId) {
        updateActiveListView();
        // The anchor starts as the list or grid and is replaced below when a featured view or the
        // row is used, so the last choice wins.
        setTutorialAnchor(activeListView);

        // filter-out the pack type associated with the current play mode's types id
        int playTypeId = resolvePlayTypeId();
        filterPackTypes(playTypeId);

        // handles modes where a featured packtype can be present
        if (AppUtils.hasFlag(ConfigManager.getInstance().getTypesFlags(), 1) ||
                AppUtils.hasFlag(ConfigManager.getInstance().getTypesFlags(), 8)) {

            PackType feature = null;

            // Bit 8 features the last type the user picked, if it still exists. Bit 1 falls back
            // to the first entry, if there is one.
            if (AppUtils.hasFlag(ConfigManager.getInstance().getTypesFlags(), 8)) {
                int tid = AppPrefs.getLastTypeId();

                if (Game.packTypesViewModel.has(tid)) {
                    feature = Game.packTypesViewModel.getByTid(tid);
                }
            }

            // if no feature set in preference then select the first item in the list
            if (feature == null && AppUtils.hasFlag(ConfigManager.getInstance().getTypesFlags(), 1)
                    && !packTypes.isEmpty()) {
                feature = packTypes.get(0);
            }

            if (feature != null) {
                // handles no_repeat_featured case
                if (AppUtils.hasFlag(ConfigManager.getInstance().getTypesFlags(), 2)) {
                    packTypes.remove(feature);
                }
                ArrayList<PackType> featureList = new ArrayList<>();
                featureList.add(feature);
                setTutorialAnchor(featuredView);
                // The featured type gets its own one-item adapter with layout id 0 and no header,
                // which fills the existing featuredView; packTypesAdapter is reassigned just
                // below, so this adapter is not the one released in onDestroyView.
                packTypesAdapter = new PackTypesAdapter(getActivity(), 0, featureList);
                packTypesAdapter.setHeaderEnabled(false);
                packTypesAdapter.fillView(0, featuredView);
                // A final copy is needed because feature is reassigned above and the click lambda
                // can only capture an effectively final variable.
                final PackType clippedFeature = feature;
                if (featuredView != null) {
                    featuredView.setOnClickListener(v -> onPackTypeClicked(clippedFeature, v));
                }
            }
        }

        int layoutId = LayoutConfig.isPackTypesViewList() ?
                ResourceIds.resourceIdPackTypeListItem : ResourceIds.resourceIdPackTypeGridItem;
        packTypesAdapter = new PackTypesAdapter(getActivity(), layoutId, packTypes);

        // Grids have no scrollable subheader, which also keeps headerCount at 0 for the click and
        // tutorial position offsets.
        if (activeListView instanceof GridView) {
            packTypesAdapter.setHeaderEnabled(false);
        }
        // Row mode needs both a row layout in the inflated view and types flag bit 16; otherwise
        // the list or grid path runs.
        boolean isListRow = packRowLayout != null &&
                (AppUtils.hasFlag(ConfigManager.getInstance().getTypesFlags(), 16));

        if (isListRow) {
            setTutorialAnchor(packRowLayout);
            if (activeListView != null) {
                activeListView.setVisibility(View.GONE);
            }
            packRowLayout.setVisibility(View.VISIBLE);
            // Each child gets weight 1 against a weight sum equal to the type count, so 4 types
            // each take a quarter of the row.
            packRowLayout.setWeightSum(packTypes.size());
            // Clears the children built by a previous setup before refilling the row.
            packRowLayout.removeAllViewsInLayout();
            if (packTypesAdapter != null) {
                for (int i = 0; i < packTypesAdapter.getCount(); i++) {
                    final View item = packTypesAdapter.getView(i, null, packRowLayout);
                    LinearLayout.LayoutParams params =
                            (LinearLayout.LayoutParams) item.getLayoutParams();
                    params.weight = 1;
                    item.setLayoutParams(params);
                    // The tag is the adapter position that onPackTypeViewClicked reads back.
                    item.setTag(i);
                    item.setOnClickListener(this::onPackTypeViewClicked);

                    // must wait for generating the layout for getWidth() to return accurate values
                    item.getViewTreeObserver().addOnGlobalLayoutListener(
                            new ViewTreeObserver.OnGlobalLayoutListener() {

                                @Override
                                @SuppressLint("NewApi")
                                public void onGlobalLayout() {
                                    int width = item.getWidth();
                                    int height = item.getHeight();

                                    // make icon square, sized to the text height
                                    // but no larger than 45% of the item width
                                    View icon = item.findViewById(ViewIds.viewIdPackTypeIcon);
                                    View text = item.findViewById(ViewIds.viewIdPackTypeTitle);
                                    if (icon != null && text != null) {
                                        // Example: width 200 and text height 60 give a recommended
                                        // size of 90, so the icon becomes 60 by 60; at width 100
                                        // the cap of 45 wins.
                                        int base = text.getHeight();
                                        int recommendedSize = (int) (width * 0.45F);
                                        int size = Math.min(base, recommendedSize);

                                        // apply to both width and height
                                        ViewGroup.LayoutParams params = icon.getLayoutParams();
                                        params.width = size;
                                        params.height = size;
                                        icon.setLayoutParams(params);
                                    }
                                    // Removing itself makes the sizing run on the first layout
                                    // pass of each item only.
                                    item.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }
                            });
                    packRowLayout.addView(item);
                }
            }
        } else {
            // With no row, list or grid there is nothing to show, and the header step below is
            // skipped too.
            if (activeListView == null) return;

            if (packRowLayout != null) {
                packRowLayout.setVisibility(View.GONE);
            }
            activeListView.setVisibility(View.VISIBLE);

            if (packTypesAdapter != null) {
                // A new animated wrapper is built on every setup around the freshly created
                // adapter.
                animatedAdapter = new DefaultAnimatedAdapter(packTypesAdapter);
            }

            if (animatedAdapter != null) {
                animatedAdapter.setListView(activeListView);

                // setup animation adapter
                if (animatedAdapter.getAnimator() != null) {
                    animatedAdapter.getAnimator().setDurationMillis(250);
                }
            }
            // allow custom delay configured in settings: -1 disables it
            if (ConfigManager.getInstance().getTypesAnimationDelay() > -1 &&
                    animatedAdapter != null && animatedAdapter.getAnimator() != null) {
                animatedAdapter.getAnimator().setDelayMillis(ConfigManager.getInstance().getTypesAnimationDelay());
            }
            // Only the first setup animates; later refreshes disable the animator, and the
            // recorded start time drives the 2500 ms deferral of refreshes.
            if (animationStarted) {
                if (animatedAdapter != null && animatedAdapter.getAnimator() != null) {
                    animatedAdapter.getAnimator().disable();
                }
            } else {
                animationStarted = true;
                animationStartTime = System.currentTimeMillis();
            }
            activeListView.setAdapter(animatedAdapter);
            activeListView.setOnItemClickListener(this::onListItemClick);
        }
        // The fixed header is shown only when the subheader is not scrollable; a scrollable
        // subheader is the adapter's header instead.
        if (packTypesAdapter != null && !LayoutConfig.isSubheaderScrollable()) {
            showPackTypeHeader();
        }
    }

    /**
     * load the prioritized pack types and remove the one associated with the play mode
     */
    private void filterPackTypes(int playTypeId) {
        // Types flag bit 4 asks the view model to leave out the promotion pack.
        boolean removePromotionPack = AppUtils.hasFlag(ConfigManager.getInstance().getTypesFlags(), 4);
        packTypes = Game.packTypesViewModel.getPrioritizedTypesList(ProgressManager.getInstance(),
                removePromotionPack);
        // Removes only the first type whose id matches, then stops, so removing inside the index
        // loop skips no element; with id 0 this removes only a type whose id is 0.
        for (int i = 0; i < packTypes.size(); i++) {
            PackType packType = packTypes.get(i);
            if (packType.getTid() == playTypeId) {
                packTypes.remove(i);
                break;
            }
        }
    }

    private void notifyParentViewCreated() {
        if (containerFragment == null) return;
        containerFragment.onPackTypesViewCreated();
    }

    /**
     * A list view takes precedence over a grid when the layout has both.
     */
    private void updateActiveListView() {
        if (listView != null) {
            activeListView = listView;
        } else {
            activeListView = gridView;
        }
    }

    // Lifecycle methods
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (LayoutConfig.isPackTypesViewList()) {
            contentView = inflater.inflate(ResourceIds.resourceIdPackTypesListFragment, container, false);
        } else {
            contentView = inflater.inflate(ResourceIds.resourceIdPackTypesGridFragment, container, false);

            // replace viewStub's marker with containing view
            ViewStub stub = contentView.findViewById(ViewIds.viewIdExpandedItemStub);
            if (stub != null) {
                if (LayoutConfig.isPackTypesExpandedItemWithHorizontalProgressbar()) {
                    stub.setLayoutResource(ResourceIds.resourceIdPackTypeExpandedProgressItem);
                } else {
                    stub.setLayoutResource(ResourceIds.resourceIdPackTypeExpandedItem);
                }
                stub.inflate();
            }
        }
        listView = contentView.findViewById(ViewIds.viewIdPackTypesList);
        gridView = contentView.findViewById(ViewIds.viewIdPackTypesGrid);
        packRowLayout = contentView.findViewById(ViewIds.viewIdPackTypesRow);
        featuredView = contentView.findViewById(ViewIds.viewIdFeaturedPackType);

        // listen for events
        EventBus.register(this, AppEvent.class, this::onPackTypesEvent);

        // The parent fragment must be a PlayFragment, otherwise this cast throws.
        containerFragment = (PlayFragment) getParentFragment();

        // Restores the type id saved in onSaveInstanceState so a recreated fragment is set up with
        // the same type.
        if (savedInstanceState != null) {
            // update current gameTypeId
            Game.setTypeId(savedInstanceState.getInt("typeId"));
        }

        // set up packTypes view based on provided playMode argument
        setupPackTypesView(Game.getTypeId());

        // notify fragment contain that the view was created
        notifyParentViewCreated();

        // show the multiple choice hint
        showMultipleChoiceHint();

        showTutorial();
        // The activity must implement ScreenTracker.Host, otherwise this cast throws.
        if (getActivity() != null) {
            ((ScreenTracker.Host) getActivity()).getScreenTracker().trackScreen("PackTypesFragment");
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        // Pending handler tasks are removed so a deferred RefreshTask cannot run against the
        // torn-down views, and leaving EventBus stops new refreshes from being scheduled.
        super.onDestroyView();
        // release tutorial helper
        if (tutorialHelper != null) {
            tutorialHelper.dismiss();
            tutorialHelper.release();
        }

        // release adapters
        if (packTypesAdapter != null) {
            packTypesAdapter.release();
            packTypesAdapter = null;
        }
        if (animatedAdapter != null) {
            animatedAdapter = null;
        }
        if (activeListView != null) {
            activeListView.setAdapter(null);
            activeListView = null;
        }
        tutorialAnchor = null;
        handler.removeCallbacksAndMessages(null);
        EventBus.unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // save current gameTypeId
        outState.putInt("typeId", Game.getTypeId());
        // The "typeId" key is read back in onCreateView when the fragment is recreated.
        super.onSaveInstanceState(outState);
    }
}
