package store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.R;
import app.earn.EarnManager;
import app.mainscreen.EarnHintsViewManager;

/**
 * The shop: open() shows the shop screen (hint count, hint packs, earn options) as a dialog over
 * the activity that created the store.
 */
public class Store {
    public interface Host {
        Store getStore();
    }

    private final FragmentActivity activity;

    public Store(FragmentActivity activity) {
        this.activity = activity;
    }

    public void open() {
        new ShopDialog().show(activity.getSupportFragmentManager(), ShopDialog.TAG);
    }

    /** The shop screen; its EarnHintsViewManager lives from onViewCreated to onDestroyView. */
    public static class ShopDialog extends DialogFragment {
        public static final String TAG = "shop";
        private EarnHintsViewManager viewManager;

        public ShopDialog() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.shop_screen, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            view.findViewById(R.id.shop_close_button).setOnClickListener(v -> dismiss());
            // The label stands in for the hint packs grid while the grid has nothing to show.
            ((GridView) view.findViewById(R.id.hint_packs_grid)).setEmptyView(view.findViewById(R.id.iap_label));
            viewManager = new EarnHintsViewManager(requireActivity(), view);
            viewManager.init((EarnManager.Host) requireActivity());
        }

        @Override
        public void onDestroyView() {
            viewManager.release();
            viewManager = null;
            super.onDestroyView();
        }
    }
}
