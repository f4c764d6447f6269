package com.dalbera.components.baserx;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Collects the subscriptions of a screen or presenter so they can all be disposed when it ends.
 */
public class RxManager {

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public void add(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    /**
     * Disposes every added subscription; the manager can be used again afterwards.
     */
    public void clear() {
        mCompositeDisposable.clear();
    }
}
