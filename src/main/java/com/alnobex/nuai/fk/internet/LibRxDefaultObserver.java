package com.alnobex.nuai.fk.internet;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Splits an fk call into onSuccess (answer with code 0) and onFailure (error code or transport
 * failure).
 */
public abstract class LibRxDefaultObserver<T> implements Observer<T> {

    public abstract void onSuccess(T response);

    public abstract void onFailure(String msg);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        if (t instanceof LibBaseResponse && !((LibBaseResponse) t).isSuccess()) {
            onFailure(((LibBaseResponse) t).msg);
        } else {
            onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailure(String.valueOf(e.getMessage()));
    }

    @Override
    public void onComplete() {
    }
}
