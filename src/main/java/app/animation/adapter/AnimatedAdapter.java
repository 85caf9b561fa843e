/*
 * Wraps another list adapter and passes through its count, items, ids, view types and enabled
 * states, so the list sees the same rows. Data changes in the wrapped adapter are re-sent as this
 * adapter's own notifications. getView takes the wrapped row and, when it is built for the list
 * view set by setListView, hands it to a ViewAnimator with the animators the subclass's
 * getAnimators makes for it.
 */
package app.animation.adapter;

import android.animation.Animator;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

/**
 * Wraps a list adapter and animates the rows of its list view as they first appear; the effect
 * comes from getAnimators.
 */
public abstract class AnimatedAdapter extends BaseAdapter {
    private final BaseAdapter adapter;
    private final ViewAnimator animator = new ViewAnimator();
    /**
     * Null until setListView, so until then no row is animated.
     */
    private AbsListView listView;

    protected AnimatedAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        // Forwards the wrapped adapter's changes so the list, which observes only this wrapper,
        // redraws when the data changes.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    /**
     * Called once for each row view the list view asks for, before ViewAnimator decides whether to
     * play them.
     */
    protected abstract Animator[] getAnimators(ViewGroup parent, View view);

    /**
     * Only the rows this list view asks for are animated.
     */
    public void setListView(AbsListView listView) {
        this.listView = listView;
    }

    public ViewAnimator getAnimator() {
        return animator;
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = adapter.getView(position, convertView, parent);
        // Compared by identity, so views asked for with any other parent come back without
        // animation.
        if (parent == listView) {
            // ViewAnimator decides by position whether this row still needs its entry animation.
            animator.animateViewIfNecessary(position, view, getAnimators(parent, view));
        }
        return view;
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public boolean isEnabled(int position) {
        return adapter.isEnabled(position);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return adapter.areAllItemsEnabled();
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }
}
