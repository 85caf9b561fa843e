/*
 * Lists pack types, optionally after one header row at position 0. headerCount decides whether the
 * header exists, and every position-based method shifts by it, so list positions and indexes into
 * types differ by that count. Header rows and type rows are separate view types, so each recycles
 * into its own layout. fillView binds a type by index into any view that has some of the expected
 * child views, so callers can also bind views outside the list.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.R;
import app.managers.ProgressManager;
import app.resources.StringIds;

import com.msi.logocore.models.LayoutConfig;
import com.msi.logocore.models.types.PackType;

import images.ImageLoader;

import java.util.ArrayList;

import utils.ResourceHelper;

/**
 * The pack types of the pack types screen: one row per type (name, icon, progress), after an
 * optional scrollable subheader row at position 0.
 */
public class PackTypesAdapter extends BaseAdapter {
    private Context context;
    private final int layoutId;
    private final ArrayList<PackType> types;
    /**
     * True by default; the header still appears only when LayoutConfig says the subheader is
     * scrollable.
     */
    private boolean headerEnabled = true;

    public PackTypesAdapter(Context context, int layoutId, ArrayList<PackType> types) {
        this.context = context;
        this.layoutId = layoutId;
        this.types = types;
    }

    public void setHeaderEnabled(boolean enabled) {
        headerEnabled = enabled;
    }

    public int headerCount() {
        // Read on every call, so changing setHeaderEnabled or the layout config changes the counts
        // on the next redraw.
        return headerEnabled && LayoutConfig.isSubheaderScrollable() ? 1 : 0;
    }

    @Override
    public int getCount() {
        // For example, 5 types with the header enabled and scrollable give 6 rows; without it, 5.
        return types.size() + headerCount();
    }

    @Override
    public Object getItem(int position) {
        // Position 0 is the header and has no item; with a header, position 1 is types[0].
        return getItemViewType(position) == 1 ? null : types.get(position - headerCount());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 only for a position below headerCount, which is 1 at most.
        return position < headerCount() ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 1) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(context).inflate(R.layout.pack_types_header, parent, false);
            TextView text = view.findViewById(R.id.pack_types_header_text);
            // The header text is built on each bind by putting the pack type object string in
            // place of the [pack_type_object] token.
            text.setText(ResourceHelper.getString(StringIds.stringIdTxtPackTypesHomeHeader).replace(
                    "[pack_type_object]", ResourceHelper.getString(StringIds.stringIdTxtPackTypeObject)));
            return view;
        }
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layoutId, parent, false);
        // Shifts the list position back to an index into types, e.g. position 3 with a header
        // binds types[2].
        fillView(position - headerCount(), view);
        return view;
    }

    /**
     * Binds the type at this index of the list (no header shift) into the view; the views a
     * layout does not have are skipped.
     */
    public void fillView(int position, View view) {
        // A null view binds nothing.
        if (view == null) {
            return;
        }
        PackType type = types.get(position);
        ProgressManager progress = ProgressManager.getInstance();
        // Each child view may be missing from the layout and is then skipped, so one method serves
        // layouts with fewer parts.
        TextView title = view.findViewById(R.id.pack_type_item_title);
        ImageView icon = view.findViewById(R.id.pack_type_item_icon);
        TextView progressText = view.findViewById(R.id.pack_type_item_progress);
        ProgressBar progressBar = view.findViewById(R.id.pack_type_item_progress_bar);
        if (title != null) {
            title.setText(type.getName());
        }
        if (icon != null) {
            ImageLoader.getInstance().load(type.getImageUrl(), icon);
        }
        if (progressText != null) {
            // Completed and total pack counts of the type from ProgressManager, e.g. "3/10".
            progressText.setText(progress.getCompletedCount(type.getTid()) + "/"
                    + progress.getPackCount(type.getTid()));
        }
        if (progressBar != null) {
            // The bar takes ProgressManager's percent for the type directly.
            progressBar.setProgress(progress.getProgressPercent(type.getTid()));
        }
    }

    public void release() {
        // Drops the context; a header or new row inflated afterwards has no context to inflate
        // from.
        context = null;
    }
}
