/*
 * Transformer to pass to compose: the upstream work runs on the io scheduler and the results
 * arrive on the Android main thread.
 */
package com.hk.talrelin.util;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Rx线程切换
 */
public class CommonSchedulers {
    public static <T> ObservableTransformer<T, T> io2main() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
