package utils;

import io.reactivex.rxjava3.observers.DisposableObserver;

/**
 * An observer whose callbacks do nothing unless overridden.
 */
public class SimpleObserver<T> extends DisposableObserver<T> {
    @Override
    public void onNext(T value) {
    }

    @Override
    public void onError(Throwable e) {
        Logger.log("SimpleObserver", "onError: " + e);
    }

    @Override
    public void onComplete() {
    }
}
