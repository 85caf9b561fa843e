/*
 * A DialogFragment whose title, message and two flags live in its arguments, so a recreated dialog
 * rebuilds the same alert from them. With the retry flag it offers "retry now", which calls the
 * parent PacksFragment, and cancel; otherwise it shows only OK. With the notify flag, dismissal
 * calls onDataChanged on the parent when the parent implements Listener.
 */
package ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import app.R;
import app.mainscreen.PacksFragment;

/**
 * A dialog of the packs screen (shown on its child fragment manager). The retry dialog can start
 * the retake; the pack dialogs tell the packs screen to refresh when dismissed.
 */
public class PackDialogs extends DialogFragment {

    public interface Listener {
        void onDataChanged();
    }

    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_RETRY = "retry";
    private static final String ARG_NOTIFY = "notify";

    public PackDialogs() {
    }

    /**
     * Settings travel in the arguments rather than in fields because the framework recreates the
     * fragment through the public no-argument constructor, and only the arguments survive that.
     */
    static PackDialogs newInstance(String title, String message, boolean retry, boolean notify) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        args.putBoolean(ARG_RETRY, retry);
        args.putBoolean(ARG_NOTIFY, notify);
        PackDialogs dialog = new PackDialogs();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(ARG_TITLE))
                .setMessage(args.getString(ARG_MESSAGE));
        if (args.getBoolean(ARG_RETRY)) {
            // Requires the dialog to be shown on a PacksFragment's child fragment manager, as
            // DialogLauncher's retry dialog is.
            builder.setPositiveButton(R.string.menu_retry_now,
                    (dialog, which) -> ((PacksFragment) getParentFragment()).retryPack("dialog"));
            builder.setNegativeButton(android.R.string.cancel, null);
        } else {
            builder.setPositiveButton(android.R.string.ok, null);
        }
        return builder.create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The instanceof check turns notify into a no-op when there is no parent fragment or it is
        // not a Listener.
        if (requireArguments().getBoolean(ARG_NOTIFY) && getParentFragment() instanceof Listener) {
            ((Listener) getParentFragment()).onDataChanged();
        }
    }
}
