/*
 * Turns a list of packs, with marker items for the subheader and the more-soon rows, into list
 * rows. getItemViewType sorts each position into one of six types by marker or pack state, and
 * getView inflates or reuses a row and binds it by that type. A pack row's download button hands
 * the pack the row currently shows to the fragment. updateView records the download state and
 * percent per pack id in two maps, so a not-downloaded row rebuilt after scrolling shows the last
 * reported state. After release, download clicks do nothing.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.R;
import app.mainscreen.PacksFragment;

import com.msi.logocore.models.Game;
import com.msi.logocore.models.LayoutConfig;
import com.msi.logocore.models.types.Pack;

import images.ImageLoader;
import ui.DialogLauncher;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The rows of the packs screen: the packs of one type, with an optional subheader row first and
 * an optional "more coming soon" row last. Rows of packs not downloaded have a download button.
 */
public class PacksAdapter extends BaseAdapter {

    /**
     * The states a not-downloaded pack row can show; NOT_DOWNLOADED is also what getView uses for
     * a pack with no recorded state.
     */
    public enum DownloadState {NOT_DOWNLOADED, DOWNLOADING, DOWNLOADED, ERROR}

    /**
     * A row that is not a pack: the subheader (pid -1) or the more-soon message (pid -2).
     */
    public static class Item extends Pack {
        Item(int pid) {
            // Only the pid is read by this adapter: -1 marks the subheader row and -2 the
            // more-soon row; the other arguments are fixed.
            super(pid, 0, "", "", 0, 0, true);
        }
    }

    /**
     * The views of a pack row and the pack it shows; the row's tag.
     */
    public static class ViewHolder {
        TextView name;
        TextView progress;
        TextView status;
        Button download;
        /**
         * Set on every bind, so the click listener made once at inflation always downloads the
         * pack the row shows now, not the pack it was inflated for.
         */
        Pack pack;
    }

    /**
     * Not final so release can clear it; the download listener checks it for null before use.
     */
    private PacksFragment fragment;
    private final ArrayList<Pack> items;
    private final int typeId;
    /**
     * Keyed by pack id and filled only by updateView; entries stay after the row scrolls away, so
     * the state follows the pack, not the view.
     */
    private final HashMap<Integer, DownloadState> states = new HashMap<>();
    private final HashMap<Integer, Integer> percents = new HashMap<>();

    public PacksAdapter(PacksFragment fragment, ArrayList<Pack> items, int typeId) {
        this.fragment = fragment;
        this.items = items;
        this.typeId = typeId;
    }

    public static Item subheaderItem() {
        return new Item(-1);
    }

    public static Item moreSoonItem() {
        return new Item(-2);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // One view type for each value getItemViewType returns (0 to 5), so the list recycles a
        // row only into a row of the same type.
        return 6;
    }

    @Override
    public int getItemViewType(int position) {
        Pack pack = items.get(position);
        if (pack instanceof Item) {
            // Marker items: the subheader (-1) is type 1, and any other marker is type 3, the
            // more-soon row.
            return pack.getPid() == -1 ? 1 : 3;
        }
        // The order of these checks decides ties: a locked pack is type 2 even if it is also
        // completed or not downloaded, and a completed pack that is not downloaded is type 4 and
        // gets no download button.
        if (pack.isLocked()) {
            return 2;
        }
        if (pack.isCompleted()) {
            return 4;
        }
        if (!pack.isDownloaded()) {
            return 5;
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            View view = convertView != null ? convertView
                    : inflater.inflate(R.layout.subheader_layout, parent, false);
            // The subheader is refilled on every bind, reused or not, since its title and
            // completed count come from PacksFragment at bind time.
            fillSubheader(view);
            return view;
        }
        if (viewType == 3) {
            // The more-soon row has nothing to bind, so a reused view is returned as it is.
            return convertView != null ? convertView
                    : inflater.inflate(R.layout.packs_more_soon, parent, false);
        }

        // Types 0, 2, 4 and 5 share the packs_item layout, with its ViewHolder kept as the view's
        // tag.
        View view = convertView;
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.packs_item, parent, false);
            holder = new ViewHolder();
            holder.name = view.findViewById(R.id.packs_item_name);
            holder.progress = view.findViewById(R.id.packs_item_progress);
            holder.status = view.findViewById(R.id.packs_item_status);
            holder.download = view.findViewById(R.id.packs_item_download);
            // A final copy of the holder for the listener; the listener reads its pack at click
            // time.
            final ViewHolder rowHolder = holder;
            holder.download.setOnClickListener(v -> {
                if (fragment != null) {
                    fragment.startDownload(rowHolder.pack);
                }
            });
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        Pack pack = items.get(position);
        holder.pack = pack;
        holder.name.setText(pack.getName());
        holder.progress.setText(pack.getAnswersCount() + "/" + pack.getLogosCount());
        // Hidden first because a recycled row may still show the button from its previous pack;
        // only showState makes it visible again.
        holder.download.setVisibility(View.GONE);
        if (viewType == 2) {
            holder.status.setText(R.string.packs_status_locked);
        } else if (viewType == 4) {
            holder.status.setText(R.string.packs_status_completed);
        } else if (viewType == 5) {
            // A pack with no recorded state shows as NOT_DOWNLOADED at 0 percent.
            DownloadState state = states.get(pack.getPid());
            Integer percent = percents.get(pack.getPid());
            showState(holder, state != null ? state : DownloadState.NOT_DOWNLOADED,
                    percent != null ? percent : 0);
        } else {
            // Type 0, a downloaded pack that is neither locked nor completed, shows no status;
            // this clears text left from the row's previous pack.
            holder.status.setText("");
        }
        return view;
    }

    private void fillSubheader(View view) {
        TextView name = view.findViewById(R.id.pack_type_name);
        ImageView icon = view.findViewById(R.id.pack_type_icon);
        TextView completed = view.findViewById(R.id.completed_count);
        name.setText(PacksFragment.getTypeTitle(typeId));
        completed.setText(PacksFragment.getCompletedPackCountText(typeId));
        // When badges are supported, tapping the completed count or the badge opens the info
        // dialog through the fragment's child fragment manager.
        if (LayoutConfig.hasBadgeSupport()) {
            View.OnClickListener info = v -> DialogLauncher.showInfoDialog(fragment.getChildFragmentManager());
            completed.setOnClickListener(info);
            view.findViewById(R.id.badge).setOnClickListener(info);
        }
        // The icon view is optional in the subheader layout; when present it is shown with the
        // type's image or hidden, depending on LayoutConfig.
        if (icon != null) {
            if (LayoutConfig.hasPackSubheaderIcon()) {
                ImageLoader.getInstance().load(Game.packTypesViewModel.getByTid(typeId).getImageUrl(), icon);
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }
        }
    }

    private void showState(ViewHolder holder, DownloadState state, int percent) {
        // ERROR and NOT_DOWNLOADED show the download button so a download can be started again;
        // DOWNLOADING and DOWNLOADED hide it. For example, DOWNLOADING at 40 formats the
        // downloading string with 40.
        switch (state) {
            case DOWNLOADING:
                holder.status.setText(holder.status.getContext().getString(
                        R.string.packs_status_downloading, percent));
                holder.download.setVisibility(View.GONE);
                break;
            case DOWNLOADED:
                holder.status.setText(R.string.packs_status_downloaded);
                holder.download.setVisibility(View.GONE);
                break;
            case ERROR:
                holder.status.setText(R.string.packs_status_download_failed);
                holder.download.setVisibility(View.VISIBLE);
                break;
            default:
                holder.status.setText(R.string.packs_status_not_downloaded);
                holder.download.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Shows the download state in the row and remembers it for the pack, so the row shows it
     * again after recycling.
     */
    public void updateView(ViewHolder holder, DownloadState state, int percent) {
        // holder.pack must already be set, so the holder has to come from a row bound by getView.
        states.put(holder.pack.getPid(), state);
        percents.put(holder.pack.getPid(), percent);
        showState(holder, state, percent);
    }

    public void release() {
        // Drops the fragment; later download clicks are ignored.
        fragment = null;
    }
}
