/*
 * Shows purchase items as grid cells with title and price, reusing a cell view when the grid
 * offers one. A click asks the context's PurchaseManager to buy the item, so the context must
 * implement PurchaseManager.Host. setItems swaps the list and redraws.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.R;
import app.iap.PurchaseItem;

import billing.PurchaseManager;

import java.util.ArrayList;

/**
 * The shop's grid of hint packs to buy (title and price); a click asks the activity's
 * PurchaseManager to buy the pack.
 */
public class HintPacksAdapter extends BaseAdapter {
    /**
     * Must implement PurchaseManager.Host; the click listener casts it.
     */
    private final Context context;
    private ArrayList<PurchaseItem> items;

    public HintPacksAdapter(Context context, ArrayList<PurchaseItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(ArrayList<PurchaseItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public PurchaseItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.shop_hint_pack_item, parent, false);
        }
        PurchaseItem item = items.get(position);
        ((TextView) view.findViewById(R.id.shop_hint_pack_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.shop_hint_pack_price)).setText(item.getPrice());
        // Reset on every bind so a reused cell buys the item it shows; "shop_grid" is passed to
        // purchase along with the item.
        view.setOnClickListener(v -> ((PurchaseManager.Host) context).getPurchaseManager().purchase(item, "shop_grid"));
        return view;
    }
}
