/*
 * Binds earn options into RecyclerView rows: the title, then either the store price for a purchase
 * option or a "+N hints" text. A click hands the option to the EarnManager of the context, which
 * must implement EarnManager.Provider. setItems swaps the list and refresh redraws the same list;
 * release drops the context.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.earn.EarnManager;
import app.earn.EarnOption;
import app.earn.IapEarnOption;

import java.util.ArrayList;

/**
 * The shop's earn options rows: the title and "+N" hints, or the price for a purchase. A click
 * performs the option through the activity's EarnManager. compact keeps titles on one line.
 */
public class EarnOptionsAdapter extends RecyclerView.Adapter<EarnOptionsAdapter.ViewHolder> {
    /**
     * Must implement EarnManager.Provider, since the click listener casts it; release nulls it.
     */
    private Context context;
    private ArrayList<EarnOption> items;
    private final boolean compact;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView value;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.shop_earn_option_title);
            value = view.findViewById(R.id.shop_earn_option_value);
        }
    }

    public EarnOptionsAdapter(Context context, ArrayList<EarnOption> items, boolean compact) {
        this.context = context;
        this.items = items;
        this.compact = compact;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_earn_option_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        EarnOption option = items.get(position);
        holder.title.setText(option.getTitle());
        // Set on every bind, because a recycled holder may have been bound with the other setting.
        holder.title.setSingleLine(compact);
        // Purchase options show the store's display price; every other option shows the reward
        // string formatted with its hint count, for example 5.
        if (option instanceof IapEarnOption) {
            holder.value.setText(((IapEarnOption) option).getPurchaseItem().getPrice());
        } else {
            holder.value.setText(holder.itemView.getContext().getString(R.string.shop_hints_reward, option.getHints()));
        }
        // Replaced on every bind and capturing this position's option, so a recycled row performs
        // the option it shows now.
        holder.itemView.setOnClickListener(v -> ((EarnManager.Provider) context).getEarnManager().perform(option));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Redraws every row from the same list, for changes inside the options rather than to the
     * list.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference; the adapter reads the caller's list, not a copy.
     */
    public void setItems(ArrayList<EarnOption> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void release() {
        context = null;
    }
}
