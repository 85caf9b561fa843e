package nativeads;

import app.R;
import utils.ResourceHelper;

/**
 * Stand-in for the native ad service: the house ad, a plain value.
 */
public class NativeAd {
    public interface Host {
        NativeAd getNativeAd();
    }

    public String getTitle() {
        return ResourceHelper.getString(R.string.stub_house_ad_title);
    }
}
