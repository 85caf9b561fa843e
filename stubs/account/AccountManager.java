package account;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.msi.logocore.models.user.User;

import app.R;
import ui.MessageDialogs;
import utils.AppUtils;

/**
 * Stand-in for the sign-in service: sign-in and registration are refused with a message; only a
 * test can sign in.
 */
public class AccountManager {
    private static final String TAG = "AccountManager";
    private static AccountManager instance;
    private final Context context = AppUtils.getContext();
    private boolean signedIn;

    private AccountManager() {
    }

    public static synchronized AccountManager getInstance() {
        // One session per application.
        if (instance == null || instance.context != AppUtils.getContext()) {
            instance = new AccountManager();
        }
        return instance;
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    public void signIn(Activity activity, String source) {
        refuse(activity, "Sign-in refused from " + source);
    }

    public void register(Activity activity, String source) {
        refuse(activity, "Registration refused from " + source);
    }

    private void refuse(Activity activity, String logMessage) {
        Log.i(TAG, logMessage);
        MessageDialogs.showMessage(activity, activity.getString(R.string.stub_sign_in_unavailable));
    }

    /**
     * For tests only: marks the session signed in and sets the user's profile.
     */
    public void signInForTest(String name, String picture) {
        signedIn = true;
        User.getInstance().setProfile(name, picture);
    }

    /**
     * For tests only: marks the session signed out and clears the user's profile.
     */
    public void signOutForTest() {
        signedIn = false;
        User.getInstance().setProfile(null, null);
    }
}
