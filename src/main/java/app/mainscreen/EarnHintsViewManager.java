/*
 * Keeps a hint shop screen in step with the user's data: it shows the hint count, a list of earn
 * options taken from the activity's EarnManager and, when in-app purchases are enabled with
 * iap_view set to 1, a grid of purchasable packs. The constructor only looks up views and the
 * EarnManager; init must follow, registering with EventBus and as all four EarnManager listener
 * types, attaching the host and filling every view, and release undoes those registrations. Bus
 * events are routed to updateHintCount, updateEarnOptions or updateIapVisibility, while every earn
 * callback only refreshes the existing earn options adapter. Once ads are removed, the
 * "remove_ads" item is filtered out of both the pack grid and the earn options list.
 */
package app.mainscreen;

import app.earn.EarnManager;
import app.earn.EarnOption;
import app.earn.IapEarnOption;
import app.earn.VideoEarnOption;

import app.iap.PurchaseCatalog;
import app.iap.PurchaseItem;

import app.resources.DrawableIds;
import app.resources.ViewIds;

import ads.AdsManager;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.msi.logocore.models.LayoutConfig;
import com.msi.logocore.models.config.ConfigManager;
import com.msi.logocore.models.user.User;

import java.util.ArrayList;
import java.util.Iterator;

import utils.AppEvent;
import utils.EventBus;
import utils.Logger;
import utils.ResourceHelper;
import utils.TraceLog;

import app.adapters.EarnOptionsAdapter;
import app.adapters.HintPacksAdapter;

public class EarnHintsViewManager implements EarnManager.PerformListener, EarnManager.CompleteListener,
        EarnManager.ClaimListener, EarnManager.UpdateListener {
    /**
     * Cleared by release; updateHintPacks and the first-time adapter creation in updateEarnOptions
     * check it, so after release they build nothing new.
     */
    private Context context;
    private TextView hintCountView;
    private GridView hintPacksGrid;
    private RecyclerView earnOptionsList;
    private TextView iapEmptyView;
    private EarnManager earnManager;
    private HintPacksAdapter hintPacksAdapter;
    private EarnOptionsAdapter earnOptionsAdapter;

    /**
     * Registered with EventBus in init. A null event is ignored and events not listed here fall
     * through the switch with no effect.
     */
    private void onHintEvent(AppEvent event) {
        Logger.log(EventBus.TAG, "Event: " + event + " -- " + "EarnHintsViewManager");
        if (event == null) {
            return;
        }
        switch (event) {
            case HINTS_EARNED:
            case HINTS_DEDUCTED:
                updateHintCount();
                break;
            case DAILY_UPDATED:
            case EARN_HINTS_UPDATED:
                updateEarnOptions();
                break;
            case IN_APP_PURCHASE_ITEMS_UPDATED:
                // With iap_view 1 purchases live in the pack grid; otherwise the earn list is
                // rebuilt, since it can hold IapEarnOption rows.
                if (LayoutConfig.iap_view == 1) {
                    updateIapVisibility();
                } else {
                    updateEarnOptions();
                }
                break;
        }
    }

    /**
     * Creates the grid adapter on the first call and afterwards swaps the items into the same
     * adapter, so the grid keeps one adapter across updates.
     */
    private void updateHintPacks() {
        ArrayList<PurchaseItem> iapPackItems = PurchaseCatalog.getItems();
        // remove purchase remove ads if ads removed
        if (AdsManager.getInstance().isAdsRemoved()) {
            PurchaseItem removeAds = PurchaseCatalog.findBySku("remove_ads");
            iapPackItems.remove(removeAds);
        }
        if (context != null) {
            if (hintPacksAdapter == null) {
                hintPacksAdapter = new HintPacksAdapter(context, iapPackItems);
                hintPacksGrid.setAdapter(hintPacksAdapter);
            } else {
                hintPacksAdapter.setItems(iapPackItems);
            }
        }
    }

    /**
     * The context must implement EarnManager.Provider, otherwise the cast throws
     * ClassCastException; no listener or bus registration happens until init.
     */
    public EarnHintsViewManager(Context c, View v) {
        context = c;
        earnManager = ((EarnManager.Provider) c).getEarnManager();
        hintCountView = v.findViewById(ViewIds.viewIdHintCount);
        hintPacksGrid = v.findViewById(ViewIds.viewIdHintPacksGrid);
        earnOptionsList = v.findViewById(ViewIds.viewIdEarnOptionsList);
        iapEmptyView = v.findViewById(ViewIds.viewIdIapLabel);
    }

    /**
     * refresh the earn options list
     */
    private void onEarnActionDone() {
        if (earnOptionsAdapter != null) {
            earnOptionsAdapter.refresh();
        }
    }

    // earn callback
    @Override
    public void onPerform(EarnOption option) {
        onEarnActionDone();
        Logger.log("EarnHintsViewManager", "onPerform");
    }

    @Override
    public void onComplete(EarnOption option) {
        onEarnActionDone();
        Logger.log("EarnHintsViewManager", "onComplete");
    }

    @Override
    public void onClaim(EarnOption option) {
        onEarnActionDone();
        Logger.log("EarnHintsViewManager", "onClaim");
    }

    @Override
    public void onUpdate(EarnOption option) {
        onEarnActionDone();
        Logger.log("EarnHintsViewManager", "onUpdate");
    }

    /**
     * Mirrors init: removes the four listeners, releases the EarnManager and the options adapter,
     * leaves EventBus and detaches the adapter from the RecyclerView.
     */
    public void release() {
        earnManager.removePerformListener(this);
        earnManager.removeCompleteListener(this);
        earnManager.removeClaimListener(this);
        earnManager.removeUpdateListener(this);
        earnManager.release();
        if (earnOptionsAdapter != null) {
            earnOptionsAdapter.release();
        }
        EventBus.unregister(this);
        earnOptionsList.setAdapter(null);
        context = null;
    }

    /**
     * Listeners are added before attach and before the views are filled; the video options are
     * prepared only after the list is built, and IAP visibility is set last.
     */
    public void init(final EarnManager.Host activity) {
        TraceLog.log("EarnHintsViewManager", "Init view");

        // listen for events
        EventBus.register(this, AppEvent.class, this::onHintEvent);

        // register earn manager callback
        earnManager.addPerformListener(this);
        earnManager.addCompleteListener(this);
        earnManager.addClaimListener(this);
        earnManager.addUpdateListener(this);
        earnManager.attach(activity);

        // display current hint count
        updateHintCount();

        // display EarnOptions items
        updateEarnOptions();

        // update reward video ads configured earn items
        for (EarnOption earnable : earnManager.getEarnOptions()) {
            // Only VideoEarnOption entries are prepared, and this runs on every init call.
            if (earnable instanceof VideoEarnOption) {
                ((VideoEarnOption) earnable).prepare();
            }
        }
        updateIapVisibility();
    }

    /**
     * Returns early without a manager. The first call that has a context builds the adapter,
     * layout manager and optional divider; later calls only pass the filtered list to setItems, so
     * the divider decoration is added once.
     */
    public void updateEarnOptions() {
        Logger.log("EarnHintsViewManager", "setEarnOptionsView: ");
        if (earnManager == null) {
            return;
        }
        ArrayList<EarnOption> earnItems = earnManager.getEarnOptions();

        // filter out the remove ads item when ads are already removed
        if (AdsManager.getInstance().isAdsRemoved()) {
            // Removing through the iterator avoids a ConcurrentModificationException that removing
            // from the list inside a for-each loop would throw.
            for (Iterator<EarnOption> iterator = earnItems.iterator(); iterator.hasNext(); ) {
                EarnOption value = iterator.next();
                boolean iapRemoveAdsAvailable = value instanceof IapEarnOption &&
                        ((IapEarnOption) value).getPurchaseItem().getSku().equals("remove_ads");
                if (iapRemoveAdsAvailable) {
                    iterator.remove();
                }
            }
        }
        if (earnOptionsAdapter == null && context != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            earnOptionsAdapter = new EarnOptionsAdapter(context, earnItems, false);

            earnOptionsList.setAdapter(earnOptionsAdapter);
            earnOptionsList.setLayoutManager(layoutManager);

            if (LayoutConfig.shop_earn_item_divider_enabled) {
                // add decoration to separate earn items
                DividerItemDecoration itemDecoration =
                        new DividerItemDecoration(context, LinearLayoutManager.VERTICAL) {
                            @Override
                            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                                // The last row gets an empty offset so no divider space follows
                                // it; with 4 items, position 3 gets a zero rect while positions 0
                                // to 2 get the divider's normal offset.
                                int position = parent.getChildAdapterPosition(view);
                                int itemCount = parent.getAdapter().getItemCount();
                                boolean isLastItem = position == itemCount - 1;
                                if (isLastItem) {
                                    outRect.setEmpty();
                                } else {
                                    super.getItemOffsets(outRect, view, parent, state);
                                }
                            }
                        };
                itemDecoration.setDrawable(ResourceHelper.getDrawable(DrawableIds.itemDivider));
                earnOptionsList.addItemDecoration(itemDecoration);
            }
        } else {
            earnOptionsAdapter.setItems(earnItems);
        }
    }

    public void updateHintCount() {
        hintCountView.setText(User.getInstance().getHints() + "");
    }

    /**
     * IAP enabled with iap_view 1 rebuilds the pack grid and leaves visibilities untouched;
     * enabled with any other iap_view hides both grid and label; disabled hides the grid, and
     * hides the label only when iap_view is not 1.
     */
    public void updateIapVisibility() {
        if (ConfigManager.getInstance().isIapEnabled()) {
            if (LayoutConfig.iap_view == 1) {
                updateHintPacks();
            } else {
                hintPacksGrid.setVisibility(View.GONE);
                iapEmptyView.setVisibility(View.GONE);
            }
        } else {
            hintPacksGrid.setVisibility(View.GONE);
            if (LayoutConfig.iap_view != 1) {
                iapEmptyView.setVisibility(View.GONE);
            }
        }
    }
}
