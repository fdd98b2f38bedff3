package com.drasatix.riz.common.module;

import androidx.lifecycle.Observer;

/**
 * LiveData observer that hands each value to onSuccess.
 */
public abstract class LifeObserverT<T> implements Observer<T> {

    @Override
    public void onChanged(T t) {
        onSuccess(t);
    }

    public abstract void onSuccess(T t);
}
