package com.drasatix.riz.common.net;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Observer that hands over the raw response body, whatever its ret; the caller parses it.
 * Network errors call onFail with their message.
 */
public abstract class BaseObserverString implements Observer<String> {

    private final CompositeDisposable mDisposables;

    public BaseObserverString(CompositeDisposable disposables) {
        mDisposables = disposables;
    }

    @Override
    public void onSubscribe(Disposable d) {
        mDisposables.add(d);
    }

    @Override
    public void onNext(String s) {
        onSuccess(s);
    }

    @Override
    public void onError(Throwable e) {
        onFail(e.getMessage());
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(String json);

    public abstract void onFail(String msg);
}
