package com.alnobex.nuai.common.livedatas;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * Follows one source LiveData at a time; setSource replaces the previous source.
 */
public class SingleSourceLiveData<T> extends MutableLiveData<T> {
    private LiveData<T> source;
    private final Observer<T> observer = this::setValue;

    public void setSource(LiveData<T> newSource) {
        if (source != null) {
            source.removeObserver(observer);
        }
        source = newSource;
        if (source != null && hasActiveObservers()) {
            source.observeForever(observer);
        }
    }

    @Override
    protected void onActive() {
        if (source != null) {
            source.observeForever(observer);
        }
    }

    @Override
    protected void onInactive() {
        if (source != null) {
            source.removeObserver(observer);
        }
    }
}
