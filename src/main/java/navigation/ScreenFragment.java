package navigation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import app.R;
import images.ImageLoader;

/**
 * A plain screen showing the title and text it was opened with (and an optional image file).
 * Added to a container it is a screen whose close button pops the back stack; shown with show() it
 * is a dialog. Either runs its close action when closed (removed, not destroyed with the activity).
 */
public class ScreenFragment extends DialogFragment {
    private static final String ARG_TITLE = "title";
    private static final String ARG_TEXT = "text";
    private static final String ARG_IMAGE = "image";

    private Runnable onClose;

    public static ScreenFragment newInstance(String title, String text) {
        ScreenFragment fragment = new ScreenFragment();
        fragment.setText(title, text);
        return fragment;
    }

    protected void setText(String title, String text) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_TEXT, text);
        setArguments(args);
    }

    void setImage(String path) {
        requireArguments().putString(ARG_IMAGE, path);
    }

    void setOnClose(Runnable onClose) {
        this.onClose = onClose;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.menu_screen, container, false);
        Bundle args = requireArguments();
        ((TextView) view.findViewById(R.id.menu_title)).setText(args.getString(ARG_TITLE));
        ((TextView) view.findViewById(R.id.menu_text)).setText(args.getString(ARG_TEXT));
        String image = args.getString(ARG_IMAGE);
        if (image != null) {
            ImageView imageView = view.findViewById(R.id.menu_image);
            ImageLoader.getInstance().load(image, imageView);
            imageView.setVisibility(View.VISIBLE);
        }
        view.findViewById(R.id.menu_close).setOnClickListener(v -> close());
        return view;
    }

    private void close() {
        if (getShowsDialog()) {
            dismiss();
        } else {
            getParentFragmentManager().popBackStack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isRemoving() && onClose != null) {
            onClose.run();
        }
    }
}
