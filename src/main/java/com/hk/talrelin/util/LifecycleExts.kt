package com.hk.talrelin.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Emits once when owner is destroyed. Subscribe on the main thread.
 */
private fun destroyed(owner: LifecycleOwner): Observable<Unit> = Observable.create<Unit> { emitter ->
    val observer = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) emitter.onNext(Unit)
    }
    // Lifecycle observers are added and removed on the main thread.
    owner.lifecycle.addObserver(observer)
    // Disposing unregisters the observer, so the lifecycle no longer holds the emitter.
    emitter.setCancellable { owner.lifecycle.removeObserver(observer) }
}.unsubscribeOn(AndroidSchedulers.mainThread())

/**
 * Ends the stream when owner is destroyed, so nothing is delivered to a closed screen.
 */
fun <T> Observable<T>.bindLifecycle(owner: LifecycleOwner): Observable<T> = takeUntil(destroyed(owner))

/**
 * The end signal is a single item, so LATEST drops nothing.
 */
fun <T> Flowable<T>.bindLifecycle(owner: LifecycleOwner): Flowable<T> =
    takeUntil(destroyed(owner).toFlowable(BackpressureStrategy.LATEST))

@JvmName("bindLifecycleOf")
fun <T> bindLifecycle(observable: Observable<T>, owner: LifecycleOwner) = observable.bindLifecycle(owner)

fun <T> Observable<T>.bindLifeCycle(owner: LifecycleOwner) = bindLifecycle(owner)

fun <T> Observable<T>.bindToLifecycle(owner: LifecycleOwner) = bindLifecycle(owner)

@JvmName("bindToLifecycleOf")
fun <T> bindToLifecycle(observable: Observable<T>, owner: LifecycleOwner) = observable.bindLifecycle(owner)

/**
 * Delivers on the main thread until owner is destroyed.
 */
fun <T> Observable<T>.default(owner: LifecycleOwner) = observeOn(AndroidSchedulers.mainThread()).bindLifecycle(owner)

fun <T> Flowable<T>.default(owner: LifecycleOwner) = observeOn(AndroidSchedulers.mainThread()).bindLifecycle(owner)
