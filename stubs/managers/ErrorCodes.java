package managers;

import app.R;
import utils.ResourceHelper;

/**
 * Stand-in for the game server's error codes, with the message shown for each.
 */
public final class ErrorCodes {
    public static final int PACK_NOT_FOUND = 1;
    public static final int IO_ERROR = 2;

    private ErrorCodes() {
    }

    public static String messageFor(int code) {
        switch (code) {
            case PACK_NOT_FOUND:
                return ResourceHelper.getString(R.string.stub_error_pack_not_found);
            case IO_ERROR:
                return ResourceHelper.getString(R.string.stub_error_io);
            default:
                return ResourceHelper.getString(R.string.stub_error_unknown);
        }
    }
}
