package nativeads;

/**
 * Stand-in for the native ad service: the house ad, a plain value.
 */
public class NativeAd {
    public interface Host {
        NativeAd getNativeAd();
    }
}
