/*
 * Shows the packs of the currently selected pack type in a list, with a side drawer for switching
 * types, a subheader with completion counts, and a delayed tooltip on the drawer button.
 * onCreateView finds the views, registers for app events and download callbacks, restores the type
 * id, and then builds the toolbar, subheader, drawer and list in that order. Later events rebuild
 * the header or list, and list refreshes are throttled through a handler. A pack click is routed
 * to one of three flows: the multiple-choice pager with its retry and perfect-score dialogs, the
 * keyboard pager, or the logos fragment. Game's global type id is read throughout, and
 * selectedPack carries the clicked pack into retryPack and showPackPager.
 */
package app.mainscreen;

import tooltip.TooltipBuilder;
import tooltip.TooltipView;

import app.resources.AnimIds;
import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.resources.EventIds;
import app.resources.ResourceIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import helpers.ActivityUtils;
import helpers.Settings;
import helpers.Tracker;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.msi.logocore.models.Game;
import com.msi.logocore.models.LayoutConfig;
import com.msi.logocore.models.config.ConfigManager;
import com.msi.logocore.models.sync.CurrentAttempt;
import com.msi.logocore.models.sync.GameData;
import com.msi.logocore.models.sync.MCGameData;
import com.msi.logocore.models.sync.MCPackData;
import com.msi.logocore.models.types.Pack;
import com.msi.logocore.models.types.PackType;
import com.msi.logocore.models.user.User;
import com.nhaarman.supertooltips.ToolTipRelativeLayout;

import managers.DownloadManager;
import managers.ErrorCodes;
import managers.PackLoader;
import managers.SyncManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import hosts.ViewHost;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import analytics.ActivityHost;
import analytics.EventLogger;

import utils.AppEvent;
import utils.AppPrefs;
import utils.DeviceUtils;
import utils.EventBus;
import utils.Logger;
import utils.ResourceHelper;
import utils.TraceLog;

import adapters.PacksAdapter;
import adapters.TypesAdapter;

import app.animation.adapter.AnimatedAdapter;
import app.animation.effect.DefaultAnimatedAdapter;
import app.managers.TutorialHelper;
import ui.MessageDialogs;
import ui.DialogLauncher;
import ui.PackDialogs;

import images.ImageLoader;
import listeners.ScrollListener;
import account.AccountManager;
import stats.StatsHosts;

public class PacksFragment extends BaseFragment implements PackDialogs.Listener {

    /**
     * When true, the next setPacksList scrolls to the remembered position for the current type and
     * clears the flag. It also stops the remember-last-open scroll from running in that same call.
     */
    public static boolean restoreScroll;

    View rootView;
    ListView packsList;
    ListView typesList;
    DrawerLayout drawerLayout;
    ImageView drawerButton;

    /**
     * Tooltip state: scheduleTooltip posts showTooltipRunnable after 2s, showTooltip posts
     * hideTooltipRunnable after 30s, and cancelTooltips removes both.
     */
    private TooltipView tooltip;
    private Handler tooltipHandler;
    private Handler hideTooltipHandler;
    private Runnable showTooltipRunnable;
    private Runnable hideTooltipRunnable;

    /**
     * Backs the drawer list, and onTypeSelected indexes it by click position, so it must stay the
     * same list handed to the TypesAdapter.
     */
    private ArrayList<PackType> packTypes;
    /**
     * Set by onPackClicked. retryPack returns early when it is null, but showPackPager reads it
     * without a check, so it must be set before that call.
     */
    private Pack selectedPack;
    private TutorialHelper tutorial;
    /**
     * The first setPacksList sets listLoaded and stamps lastLoadTime, and runAfterMinimumDelay
     * reads both to throttle refreshes.
     */
    private boolean listLoaded = false;
    private long lastLoadTime = 0;
    /**
     * Created in onCreateView; delayed refreshes are posted here, and onDestroyView removes every
     * pending callback on it.
     */
    private Handler handler;
    private PacksAdapter packsAdapter;

    private CompositeDisposable disposables;

    /**
     * Maps each DownloadManager callback to a row state and percent; start, cancel and error
     * report 0, and completion reports 100.
     */
    private DownloadManager.Listener downloadListener = new DownloadManager.Listener() {
        @Override
        public void onDownloadStarted(Pack pack) {
            updatePackDownloadState(pack, PacksAdapter.DownloadState.DOWNLOADING, 0);
        }

        @Override
        public void onDownloadCompleted(Pack pack) {
            updatePackDownloadState(pack, PacksAdapter.DownloadState.DOWNLOADED, 100);
        }

        @Override
        public void onDownloadCancelled(Pack pack, boolean cancelledByUser) {
            updatePackDownloadState(pack, PacksAdapter.DownloadState.NOT_DOWNLOADED, 0);
        }

        @Override
        public void onDownloadError(Pack pack, int error) {
            // Errors also show a message dialog, but only while the fragment is attached to an
            // activity.
            updatePackDownloadState(pack, PacksAdapter.DownloadState.ERROR, 0);
            if (getActivity() != null) {
                MessageDialogs.showError(getActivity(), ErrorCodes.messageFor(error));
            }
        }

        @Override
        public void onDownloadProgress(Pack pack, int percentComplete) {
            updatePackDownloadState(pack, PacksAdapter.DownloadState.DOWNLOADING, percentComplete);
        }
    };

    /**
     * Stores the clicked position first when remember-last-open is on. Multiple-choice mode is
     * checked before the keyboard sequence flow, so it wins when both are on; otherwise the logos
     * fragment opens by pack id.
     */
    private void routePackClick(Pack pack, int afterClickPosition) {
        if (ConfigManager.getInstance().isPackListRememberLastOpen()) {
            AppPrefs.rememberPackOpen(afterClickPosition);
        }
        if (ConfigManager.getInstance().isMultipleChoiceMode()) {
            onPackListClick(pack);
        } else if (ConfigManager.getInstance().isKbSequenceFlow()) {
            showKbPager(pack);
        } else {
            showLogosFragment(pack.getPid());
        }
    }

    /**
     * Replaces the container and adds a back-stack entry, so back returns to this list. Without a
     * fragment manager it returns before anything happens.
     */
    private void showLogosFragment(int packId) {
        if (getFragmentManager() == null) {
            return;
        }

        getFragmentManager().beginTransaction()
                .setCustomAnimations(AnimIds.slideInRight, AnimIds.slideOutLeft, AnimIds.slideInLeft, AnimIds.slideOutRight)
                .replace(ViewIds.fragmentContainer, LogosFragment.newInstance(packId), "LogosFragment")
                .addToBackStack("LogosFragment")
                .commit();

        notifyActivityPackOpened();
    }

    private void showKbPager(Pack pack) {
        // An unfinished pack resumes at its answer count, for example 7 answers gives progress 7;
        // a completed pack starts at 0.
        int progress = !pack.isCompleted() ? pack.getAnswersCount() : 0;

        if (getFragmentManager() == null) {
            return;
        }

        getFragmentManager().beginTransaction()
                .setCustomAnimations(AnimIds.slideInRight, AnimIds.slideOutLeft, AnimIds.slideInLeft, AnimIds.slideOutRight)
                .replace(ViewIds.fragmentContainer, LogoPagerFragment.newInstance(pack.getPid(), progress), "LogoPagerFragment")
                .addToBackStack("LogoPagerFragment")
                .commit();

        notifyActivityPackOpened();

        // Clears the parent's subtitle after the pager is pushed.
        updateParentTitle();
    }

    /**
     * Makes sure multiple-choice pack data exists before opening the pager at the attempt's
     * progress.
     */
    private void showPackPager() {

        int packId = selectedPack.getPid();
        int progress = 0;

        MCGameData mcGameData = GameData.getInstance().getMCGameData();
        MCPackData mcPackData = mcGameData.getPackData(packId);

        // A new entry is added to the list and saved to preferences with progress 0. This happens
        // before the fragment manager check, so it persists even if no pager is opened.
        if (mcPackData == null) {
            mcPackData = MCPackData.create(packId);
            mcGameData.getPackDataList().add(mcPackData);

            mcGameData.saveGameDataInPref(true);

            TraceLog.log("PacksFragment", "PackData created and saved in preference for PackId: " + packId);
        } else {
            CurrentAttempt currentAttempt = mcPackData.getCurrentAttempt();
            // A finished attempt counts as one more attempt and is reset, so the pager reopens at
            // the reset attempt's progress.
            if (currentAttempt.isComplete()) {
                mcPackData.incrementAttempts();
                currentAttempt.reset();
            }
            progress = currentAttempt.getProgress();

            TraceLog.log("PacksFragment", "PackData already present! PackId: " + packId);
        }

        if (getFragmentManager() == null) {
            return;
        }

        getFragmentManager().beginTransaction()
                .setCustomAnimations(AnimIds.slideInRight, AnimIds.slideOutLeft, AnimIds.slideInLeft, AnimIds.slideOutRight)
                .replace(ViewIds.fragmentContainer, LogoPagerFragment.newInstance(packId, progress), "LogoPagerFragment")
                .addToBackStack("LogoPagerFragment")
                .commit();

        notifyActivityPackOpened();

        updateParentTitle();
    }

    /**
     * Only a PlayFragment parent gets its subtitle cleared; any other parent is left alone.
     */
    private void updateParentTitle() {
        if (getParentFragment() instanceof PlayFragment) {
            ((PlayFragment) getParentFragment()).setSubtitleText("");
        }
    }

    @SuppressLint({"InlinedApi", "RtlHardcoded"})
    private void setupDrawer() {

        if (drawerLayout == null) {
            return;
        }

        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        drawerLayout.setDrawerShadow(DrawableIds.drawerShadow, GravityCompat.START);
        setupTypesList();

        if (drawerButton != null) {
            drawerButton.setOnClickListener( view -> toggleDrawer(view));
        }

        scheduleTooltip();

        TraceLog.log("PacksFragment", "setDrawerLayout");
    }

    /**
     * The refresher holds only a weak reference, so a delayed post does not keep the fragment
     * alive.
     */
    private void postPacksRefresh() {
        runAfterMinimumDelay(new PacksRefresher(this));
    }

    /**
     * Rows are an optional subheader item at index 0, then the current type's packs, then an
     * optional "more soon" item. For example, a scrollable subheader with 3 packs and the message
     * on gives 5 rows, with packs at 1 through 3.
     */
    private void setPacksList() {
        TraceLog.log("PacksFragment", "setPacksList");

        int currentTypeId = Game.getTypeId();
        final ArrayList<Pack> packs = new ArrayList<>();

        if (LayoutConfig.isSubheaderScrollable()) {
            packs.add(PacksAdapter.subheaderItem());
        }

        packs.addAll(Game.packs.getPacksListByType(currentTypeId));

        if (ConfigManager.getInstance().isPacksMoreSoonMessageEnabled()) {
            packs.add(PacksAdapter.moreSoonItem());
        }

        // Stores the current type on every rebuild.
        AppPrefs.saveTypeSelection(currentTypeId);

        packsAdapter = new PacksAdapter(this, packs, currentTypeId);
        AnimatedAdapter animatedAdapter = new DefaultAnimatedAdapter(packsAdapter);
        animatedAdapter.setListView(packsList);

        animatedAdapter.getAnimator().setDelayMillis(250);
        animatedAdapter.getAnimator().setDurationMillis(300);

        // Only the first build records the load time; later builds reset the animator instead.
        if (listLoaded) {
            animatedAdapter.getAnimator().reset();
        } else {
            listLoaded = true;
            lastLoadTime = System.currentTimeMillis();
        }

        packsList.setAdapter(animatedAdapter);

        // A click listener is attached here only when the configured pack list adapter is 102;
        // otherwise this method sets none.
        if (ConfigManager.getInstance().getPackListAdapter() == 102) {
            // The lambda captures the packs list built above, so click positions index the same
            // rows the adapter shows, subheader included.
            packsList.setOnItemClickListener((parent, view, position, id) -> onPackItemClick(packs, parent, view, position, id));
        }

        // Both scroll branches post setSelection to the list so it runs after the new adapter has
        // been attached. The remember-last-open scroll is skipped when restoreScroll has its own
        // request.
        if (ConfigManager.getInstance().isPackListRememberLastOpen() && !restoreScroll) {
            int rememberedPosition = AppPrefs.getRememberedPosition(currentTypeId);
            packsList.post( () -> scrollToRememberedPosition(rememberedPosition));
        }

        if (restoreScroll) {
            restoreScroll = false;

            int rememberedPosition = AppPrefs.getRememberedPosition(currentTypeId);
            // The bound compares against Game.packs.getPacksList() size, not against the row count
            // built above.
            if (rememberedPosition < Game.packs.getPacksList().size()) {
                packsList.post( () -> scrollToPendingPosition(rememberedPosition));
            }
        }

        packsList.setOnScrollListener(new ScrollListener(ImageLoader.getInstance(), false, false));
    }

    private void setupSubheader() {

        // After the first inflate the stub is no longer found, so later calls skip inflation and
        // only refill the views.
        final ViewStub stub = rootView.findViewById(ViewIds.subheaderStub);
        if (stub != null) {
            stub.setLayoutResource(ResourceIds.subheaderLayout);
            stub.inflate();
        }

        TextView packTypeName = rootView.findViewById(ViewIds.packTypeName);
        ImageView packTypeBox = rootView.findViewById(ViewIds.packTypeIcon);
        TextView completed = rootView.findViewById(ViewIds.completedCount);
        ImageView badge = rootView.findViewById(ViewIds.badge);

        int typeId = Game.getTypeId();

        PackType packType = Game.packTypesViewModel.getTypeList().get(typeId);

        // Every subheader view is optional, and packType is only used when the icon view exists
        // and the layout has an icon.
        if (packTypeBox != null) {
            if (LayoutConfig.hasPackSubheaderIcon()) {
                ImageLoader.getInstance().load(packType.getImageUrl(), packTypeBox);
                packTypeBox.setVisibility(View.VISIBLE);
            } else {
                packTypeBox.setVisibility(View.GONE);
            }
        }

        if (packTypeName != null) {
            packTypeName.setText(getTypeTitle(typeId));
        }

        if (completed != null) {
            completed.setText(getCompletedPackCountText(typeId));
            // With badge support, both the completed count and the badge open the same info
            // dialog.
            if (LayoutConfig.hasBadgeSupport()) {
                completed.setOnClickListener( v -> onBadgeClicked(v) );
            }
        }

        if (badge != null && LayoutConfig.hasBadgeSupport()) {
            badge.setOnClickListener( view -> onSubheaderClicked(view) );
        }

    }

    /**
     * Rebuilds the toolbar and drawer. The standalone subheader is rebuilt only when it is not a
     * scrollable list row, because that row is rebuilt with the list.
     */
    private void refreshHeader() {
        updateParentToolbar();
        if (!LayoutConfig.isSubheaderScrollable()) {
            setupSubheader();
        }
        setupTypesList();
    }

    /**
     * Expects the parent to be a PlayFragment or null, and the host activity to implement
     * ActivityHost.Controller.
     */
    private void updateParentToolbar() {
        int typeId = Game.getTypeId();

        PlayFragment container = (PlayFragment) getParentFragment();
        if (container != null && container.getView() != null) {
            container.resetState();
            // Only multiple-choice mode sets a title. With several types, [object_plural] and
            // [type_name] are filled into number_of_comps; with one type, [object_plural_lower] is
            // filled into choose.
            if (ConfigManager.getInstance().isMultipleChoiceMode()) {
                container.showType(typeId);

                if (Game.packTypesViewModel.hasMultiple()) {
                    String objectPlural = ResourceHelper.getString(StringIds.objectPlural);
                    String numberOfComps = ResourceHelper.getString(StringIds.number_of_comps).replace("[object_plural]", objectPlural);

                    String typeName = Game.packTypesViewModel.getNameById(typeId);
                    numberOfComps = numberOfComps.replace("[type_name]", typeName);
                    container.setTitleText(numberOfComps);
                } else {
                    String choose = ResourceHelper.getString(StringIds.choose).replace("[object_plural_lower]", ResourceHelper.getString(StringIds.objectPluralLower));
                    container.setTitleText(choose);
                }
            }
        }

        if (getActivity() != null) {
            ActivityHost.Controller parent = (ActivityHost.Controller) getActivity();
            parent.getToolbar().setTitle("PacksFragment");
        }
    }

    /**
     * Rebuilds the drawer adapter from the prioritized types for the current language, then checks
     * the row of the current type.
     */
    private void setupTypesList() {

        if (typesList == null) {
            return;
        }

        packTypes = Game.packTypesViewModel.getPrioritizedTypesList(Settings.currentLanguage());
        TypesAdapter adapter = new TypesAdapter(getActivity(), ResourceIds.typeListItem, packTypes);

        typesList.setAdapter(adapter);

        typesList.setOnItemClickListener((parent, view, position, id) -> onTypeSelected(parent, view, position, id));

        int currentTid = Game.getTypeId();
        int position = -1;

        // The loop stops on the matching index, for example tids [5, 9, 2] with current 9 gives 1.
        // With no match it ends at the last index, here 2, and it stays -1 only for an empty list.
        for (PackType type : packTypes) {
            position++;
            if (type.getTid() == currentTid) {
                break;
            }
        }

        if (position > -1) {
            typesList.setItemChecked(position, true);
        }

    }

    private void showOfflineDialog(boolean fromDefault) {

        // Preferences and the event log are updated only when the launcher reports that the prompt
        // was shown.
        if (DialogLauncher.showOfflinePrompt(getChildFragmentManager(), fromDefault)) {
            AppPrefs.setOfflineModeShown(true);
            EventLogger.logEvent(getActivity(), "offline_mode_dialog_show", "source", "packs_screen");
        }
    }

    private void notifyActivityPackOpened() {
        // The host is hidden only when there is no tutorial or it is not done; onResume shows it
        // again.
        boolean isTutorialDone = tutorial != null && tutorial.isDone();
        if (isTutorialDone) {
            return;
        }

        // The host is looked up only when the activity provides one and it is non-null.
        if (getActivity() instanceof ViewHost.Provider) {
            ViewHost host = ((ViewHost.Provider) getActivity()).getViewHost();
            if (host != null) {
                host.hide();
            }
        }
    }

    private void updateSolvedStats() {
        // The host activity must implement StatsHosts.Host to receive the solved count.
        if (getActivity() != null) {
            ((StatsHosts.Host) getActivity()).getStats().setSolvedCount(User.getInstance().getSpStats().getLogosSolved());
        }
    }

    private void notifyAdapterChanged() {
        if (packsAdapter != null) {
            packsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Download callbacks for packs of other types are dropped because the list shows only the
     * current type. Row updates are posted with runOnUiThread since they touch list children.
     */
    private void updatePackDownloadState(Pack pack, PacksAdapter.DownloadState state, int percentComplete) {
        int packTypeId = pack.getTid();
        int currentTypeId = Game.getTypeId();

        if (packTypeId != currentTypeId) {
            Logger.log("PacksFragment", "UpdatePackDownloadView: Download listener is not for current type");
            return;
        }

        if (getActivity() != null) {
            getActivity().runOnUiThread( () -> updatePackView(pack, state, percentComplete));
        }
    }

    // Keeps at least 2.5s between the first list load and a refresh
    private void runAfterMinimumDelay(Runnable runnable) {
        // For example, a refresh 1000 ms after the first load is posted 1500 ms later. Before the
        // first load it runs at once, and since lastLoadTime is set only on that first load, every
        // refresh after 2.5s also runs at once.
        long now = System.currentTimeMillis();
        long diff = now - lastLoadTime;
        boolean needsDelay = listLoaded && diff < 2500;
        if (needsDelay) {
            handler.postDelayed(runnable, 2500 - diff);
        } else {
            runnable.run();
        }
    }

    /**
     * The hide callback is removed only when a tooltip exists; a pending show is always removed if
     * it was scheduled.
     */
    private void cancelTooltips() {
        if (tooltip != null) {
            tooltip.dismiss();
            if (hideTooltipHandler != null) {
                hideTooltipHandler.removeCallbacks(hideTooltipRunnable);
            }
        }

        if (tooltipHandler != null) {
            tooltipHandler.removeCallbacks(showTooltipRunnable);
        }
    }

    /**
     * Gives "completed/total" for a type, for example 3 of 10 packs gives "3/10".
     */
    public static String getCompletedPackCountText(int tid) {
        int packCount = Game.packs.getPacksListByType(tid).size();
        int completedCount = Game.packs.getCompletedPacksCountByType(tid);

        return completedCount + "/" + packCount;
    }

    /**
     * With several types this is the type's name; with one type it is the generic packs title with
     * [pack_object_plural] filled in.
     */
    public static String getTypeTitle(int typeId) {
        String title;
        if (Game.packTypesViewModel.hasMultiple()) {
            title = Game.packTypesViewModel.getNameById(typeId);
        } else {
            title = ResourceHelper.getString(StringIds.str_title_packs);
            title = title.replace("[pack_object_plural]", ResourceHelper.getString(StringIds.str_pack_object_plural));
        }
        return title;
    }

    /**
     * Type changes rebuild the header, pack changes rebuild the list, and answer changes rebuild
     * both. Any other event is ignored.
     */
    private void onPacksEvent(AppEvent event) {
        if (event == AppEvent.PACK_TYPES_UPDATED) {
            refreshHeader();
            Logger.log(EventBus.TAG, "Event: " + event + " -- PacksFragment");
        } else if (event == AppEvent.PACKS_UPDATED) {
            postPacksRefresh();
            Logger.log(EventBus.TAG, "Event: " + event + " -- PacksFragment");
        } else if (event == AppEvent.ANSWERS_UPDATED) {
            refreshHeader();
            postPacksRefresh();
            Logger.log(EventBus.TAG, "Event: " + event + " -- PacksFragment");
        }
    }

    /**
     * Runs a deferred list rebuild only if the fragment still exists and is added and visible;
     * otherwise the refresh is dropped without a retry.
     */
    private static class PacksRefresher implements Runnable {

        private WeakReference<PacksFragment> fragmentRef;

        public PacksRefresher(PacksFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void run() {
            PacksFragment fragment = fragmentRef.get();
            if (fragment != null) {
                if (fragment.isAdded() && fragment.isVisible()) {
                    fragment.setPacksList();
                }
            }
        }
    }

    private void openPackAfterLoad(Pack pack, int position) {
        routePackClick(pack, position);
    }

    /**
     * Toggles the drawer and then calls cleanUp, which also cancels pending and shown tooltips.
     */
    private void toggleDrawer(View view) {
        if (!drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.openDrawer(GravityCompat.START);
        } else {
            drawerLayout.closeDrawer(GravityCompat.START);
        }

        cleanUp();
    }

    /**
     * View types 0, 4 and 5 load and open the pack, and type 2 shows a locked message. Any other
     * view type does nothing.
     */
    private void onPackItemClick(ArrayList<Pack> packs, AdapterView<?> parent, View view, int position, long id) {

        Tracker.getInstance().track(EventIds.eventPackClick);

        int viewType = packsAdapter.getItemViewType(position);

        if (viewType == 0
                || viewType == 4
                || viewType == 5) {

            // Indexes the list captured in setPacksList, the same list given to the adapter, so
            // header rows keep the positions aligned.
            Pack pack = packs.get(position);
            loadPack(pack, position);

        } else if (viewType == 2) {

            Pack pack = (Pack) packsAdapter.getItem(position);
            int remainingAnswers = pack.getUnlockRemainingAnswersCount();
            String template = ResourceHelper.getString(StringIds.msg_pack_item_locked);
            // The remaining answer count is formatted with Locale.US first, and then the
            // [pack_object] and [object_plural] placeholders are replaced.
            String msg = String.format(Locale.US, template, remainingAnswers);
            msg = msg.replace("[pack_object]", ResourceHelper.getString(StringIds.str_pack_object_lower));
            msg = msg.replace("[object_plural]", ResourceHelper.getString(StringIds.objectPlural));

            MessageDialogs.showMessage(getContext(), msg);
        }
    }

    private void scrollToRememberedPosition(int rememberedPosition) {
        packsList.setSelection(rememberedPosition);
    }

    private void scrollToPendingPosition(int rememberedPosition) {
        packsList.setSelection(rememberedPosition);
    }

    private void onBadgeClicked(View view) {
        DialogLauncher.showInfoDialog(getChildFragmentManager());
    }

    private void onSubheaderClicked(View view) {
        DialogLauncher.showInfoDialog(getChildFragmentManager());
    }

    /**
     * Only Game's global type id and the checked row change here; this method does not rebuild the
     * header or list itself.
     */
    private void onTypeSelected(AdapterView<?> parent, View view, int position, long id) {
        drawerLayout.closeDrawer(GravityCompat.START);

        PackType selected = packTypes.get(position);
        Game.setTypeId(selected.getTid());

        typesList.setItemChecked(position, true);
    }

    private void hideTooltip() {
        if (tooltip != null) {
            tooltip.dismiss();
        }
    }

    /**
     * The preference is checked again when the delay fires, since it may have changed during the
     * 2s wait.
     */
    private void runTooltipCheck() {
        if (AppPrefs.isTooltipEnabled()) {
            showTooltip();
        }
    }

    /**
     * Only visible rows are searched, and the child index is the position minus the first visible
     * one, for example first 4 and pack at 6 gives child 2. A pack that is off screen is not
     * updated here.
     */
    private void updatePackView(Pack pack, PacksAdapter.DownloadState state, int percentComplete) {

        PacksAdapter.ViewHolder viewHolder = null;
        int firstPosition = packsList.getFirstVisiblePosition();

        for (int i = firstPosition; i <= packsList.getLastVisiblePosition(); i++) {
            final Pack listPack = (Pack) packsList.getItemAtPosition(i);
            if (listPack != null && listPack.getPid() == pack.getPid()) {
                viewHolder = (PacksAdapter.ViewHolder) packsList.getChildAt(i - firstPosition).getTag();
                break;
            }
        }

        if (viewHolder != null) {
            packsAdapter.updateView(viewHolder, state, percentComplete);
        }
    }

    public static PacksFragment newInstance() {
        return new PacksFragment();
    }

    /**
     * The type is stored in Game's global state rather than in arguments; after recreation,
     * onSaveInstanceState supplies it.
     */
    public static PacksFragment newInstanceForType(int typeId) {
        Game.setTypeId(typeId);
        return new PacksFragment();
    }

    /**
     * Clears the pack's retry timer, logs the retry, and then opens the pager for selectedPack.
     */
    public void retryPack(final String source) {

        if (selectedPack == null) {
            return;
        }

        Game.packs.setPackRetryTimeCounter(selectedPack.getPid(), 0);

        if (getActivity() != null) {
            // The float cast makes this a float division, so 15 answers of 20 logos gives 75.0,
            // and 0 logos gives a non-finite score instead of an exception.
            final double score = (float) selectedPack.getAnswersCount() / selectedPack.getLogosCount() * 100;
            EventLogger.logEventWithParams(getActivity(), "pack_retry", new HashMap<String, Object>() {{
                put("pack", selectedPack.getNameEnglish());
                put("source", source);
                put("score", score);
                put("elapsed_time", (int) AppPrefs.getElapsedTime(selectedPack.getPid()));
            }});
        }

        showPackPager();
    }

    protected void cleanUp() {
        AppPrefs.resetSession();
        cancelTooltips();
    }

    /**
     * Skips the tooltip when the parent or its view is missing, when there is no drawer button, or
     * when the parent already shows a tooltip.
     */
    protected void showTooltip() {
        PlayFragment container = (PlayFragment) getParentFragment();
        if (container == null || container.getView() == null) {
            return;
        }

        if (drawerButton == null) {
            return;
        }

        if (container.isTooltipShowing()) {
            return;
        }

        String packsObject = ResourceHelper.getString(StringIds.lb_packs_object).replace("[object_plural]", ResourceHelper.getString(StringIds.objectPlural));
        packsObject = packsObject.replace("[pack_type_object_plural_lower]", ResourceHelper.getString(StringIds.str_pack_type_object_plural_lower));

        // The negative 14dp y offset shifts the tooltip, which is placed below the drawer button,
        // up toward the button.
        int yOffsetDown = (int) DeviceUtils.dpToPx(-14, getActivity());
        TooltipBuilder builder = new TooltipBuilder()
                .setText(packsObject)
                .setTextColor(ResourceHelper.getColor(ColorIds.colorTooltipText))
                .setBackgroundColor(ResourceHelper.getColor(ColorIds.colorTooltipBackground))
                .setPosition(TooltipBuilder.Position.BELOW)
                .setOffset(new Point(0, yOffsetDown))
                .setAnimation(TooltipBuilder.Animation.FROM_TOP);

        ToolTipRelativeLayout tooltipLayout = container.getView().findViewById(ViewIds.tooltipContainer);
        tooltip = tooltipLayout.showToolTipForView(builder, drawerButton);
        tooltip.setListener(new TooltipView.OnClickListener() {
            @Override
            public void onTooltipClick(TooltipView tooltipView) {
                // Tapping the tooltip acts like tapping the drawer button, which toggles the
                // drawer and cancels the tooltips.
                drawerButton.performClick();
            }
        });

        hideTooltipRunnable = () -> hideTooltip();
        hideTooltipHandler = new Handler();
        hideTooltipHandler.postDelayed(hideTooltipRunnable, 30000);
    }

    /**
     * Does nothing when tooltips are disabled; otherwise the show check runs after 2000 ms.
     */
    public void scheduleTooltip() {
        if (AppPrefs.isTooltipEnabled()) {
            showTooltipRunnable = this::runTooltipCheck;
            tooltipHandler = new Handler();
            tooltipHandler.postDelayed(showTooltipRunnable, 2000);
        }
    }

    /**
     * Returns true only when it actually closed an open drawer.
     */
    public boolean closeDrawerIfOpen() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return true;
        } else {
            return false;
        }
    }

    public void startDownload(Pack pack) {
        DownloadManager.getInstance().startDownload(getActivity(), pack);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TraceLog.log("PacksFragment", "OnCreateView");
        // Views are found first because setupDrawer, setPacksList and the tutorial all read them.
        rootView = inflater.inflate(ResourceIds.fragmentPacks, container, false);

        packsList = rootView.findViewById(ViewIds.packsList);
        typesList = rootView.findViewById(ViewIds.typesList);
        drawerLayout = rootView.findViewById(ViewIds.drawerLayout);
        drawerButton = rootView.findViewById(ViewIds.drawerButton);

        handler = new Handler();

        EventBus.register(this, AppEvent.class, event -> onPacksEvent(event));

        disposables = new CompositeDisposable();

        DownloadManager.getInstance().addListener(downloadListener);

        // The saved type id is restored before the toolbar, subheader and list read
        // Game.getTypeId.
        if (savedInstanceState != null) {
            Game.setTypeId(savedInstanceState.getInt("typeId"));
        }

        updateParentToolbar();

        if (!LayoutConfig.isSubheaderScrollable()) {
            setupSubheader();
        }

        setupDrawer();
        setPacksList();

        tutorial = new TutorialHelper(this, "tutorial");
        tutorial.init();
        tutorial.setTargetList(packsList);
        // Targets row 1 when a scrollable subheader takes row 0, and row 0 otherwise.
        tutorial.setTargetPosition(LayoutConfig.isSubheaderScrollable() ? 1 : 0);
        tutorial.setTutorialId("packs");
        tutorial.show();


        // The tutorial was just created, so this check depends only on isDone.
        boolean isTutorialDone = tutorial != null && tutorial.isDone();
        boolean isMultipleChoice = ConfigManager.getInstance().isMultipleChoiceMode();
        if (!isTutorialDone && isMultipleChoice) {
            updateSolvedStats();
        }

        return rootView;
    }

    /**
     * packsAdapter is set by setPacksList during onCreateView. removeListeners is called on the
     * whole DownloadManager rather than removing only this fragment's listener.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        cancelTooltips();
        packsAdapter.release();

        DownloadManager.getInstance().removeListeners();

        if (disposables != null) {
            Logger.log("MainActivity", "PacksFragment Total disposable instances: " + disposables.size());
            disposables.dispose();
        }

        if (tutorial != null) {
            tutorial.dismiss();
            tutorial.release();
            tutorial = null;
        }

        if (handler != null) {
            // Drops any refresh still waiting on the delay so it cannot run after the view is
            // gone.
            handler.removeCallbacksAndMessages(null);
        }

        EventBus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Shows the view host again; notifyActivityPackOpened hides it when a pack opens.
        if (getActivity() instanceof ViewHost.Provider) {
            ViewHost host = ((ViewHost.Provider) getActivity()).getViewHost();
            if (host != null) {
                host.show();
            }
        }

        if (ConfigManager.getInstance().isMultipleChoiceMode()) {
            ActivityUtils.prepareActivity(getActivity());
        }

        boolean isTutorialDone = tutorial != null && tutorial.isDone();
        // The offline prompt needs server support, a prompt not yet shown, and no finished
        // tutorial. Default-enabled mode calls showOfflineDialog(false); otherwise it is shown
        // only to signed-out phone users, with true.
        if (ConfigManager.getInstance().isOfflineModeEnabledByServer() && !AppPrefs.isOfflineModeShown() && !isTutorialDone) {
            if (ConfigManager.getInstance().isOfflineModeEnabledByDefault()) {
                showOfflineDialog(false);
            } else {
                if (!AccountManager.getInstance().isSignedIn() && !DeviceUtils.isTablet()) {
                    showOfflineDialog(true);
                }
            }
        }

        SyncManager.flush();
    }

    @Override
    public void onSaveInstanceState(Bundle savedState) {
        // Restored in onCreateView before the views are built.
        savedState.putInt("typeId", Game.getTypeId());
        super.onSaveInstanceState(savedState);
    }

    @Override
    public void onDataChanged() {
        notifyAdapterChanged();
    }

    /**
     * Routing runs in the PackLoader callback, and the position is passed along so it can be
     * remembered.
     */
    public void loadPack(Pack pack, final int position) {

        TraceLog.log("PacksFragment", "loadPack");

        PackLoader.load(getActivity(), pack, () -> openPackAfterLoad(pack, position));
    }

    public void onPackListClick(Pack pack) {
        onPackClicked(pack, "list");
    }

    /**
     * A completed pack with a perfect score opens the perfect-score dialog. A completed pack still
     * inside its retake delay opens the retry dialog and logs it, and one with no delay is retried
     * at once; an unfinished pack opens the pager.
     */
    public void onPackClicked(Pack pack, final String source) {

        selectedPack = pack;

        if (pack.isCompleted()) {
            boolean hasPerfectScore = MCGameData.isPackPerfectScore(pack.getPid());

            if (hasPerfectScore) {
                DialogLauncher.showPerfectScoreDialog(this);
            } else {
                long retryTime = MCGameData.calcRetakeAvailableIn(selectedPack.getPid());
                boolean retakeDelayed = retryTime > 0;

                if (retakeDelayed) {
                    DialogLauncher.showRetryDialog(this, selectedPack);

                    if (getActivity() != null) {
                        // The logged score is truncated to an int, for example 15 of 20 gives 75,
                        // and its source is always "dialog".
                        final float score = (float) pack.getAnswersCount() / pack.getLogosCount() * 100;
                        EventLogger.logEventWithParams(getActivity(), "pack_retry_dialog_open", new HashMap<String, Object>() {{
                            put("pack", pack.getNameEnglish());
                            put("source", "dialog");
                            put("score", (int) score);
                        }});
                    }

                } else {
                    retryPack(source);
                }
            }
        } else {
            showPackPager();
        }
    }

}
