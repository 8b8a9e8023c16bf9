package ch.cybeno.framework.viewmodels

import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer

/**
 * Keeps every subscription a view model makes and disposes them all when it is cleared.
 */
abstract class BaseViewModel : ViewModel() {

    private val disposables = CompositeDisposable()

    /**
     * Every subscription is added to disposables, so none outlives the view model.
     */
    protected fun <T : Any> disposableSubscribe(observable: Observable<T>, onNext: (T) -> Unit) {
        disposables.add(observable.subscribe { onNext(it) })
    }

    protected fun <T : Any> disposableSubscribe(observable: Observable<T>, onNext: Consumer<in T>) {
        disposables.add(observable.subscribe(onNext))
    }

    // Same JVM signature as the first member, hence its own JVM name.
    @JvmName("disposableSubscribeExtension")
    protected fun <T : Any> Observable<T>.disposableSubscribe(onNext: (T) -> Unit) {
        disposableSubscribe(this, onNext)
    }

    override fun onCleared() {
        // clear() disposes every subscription but keeps the composite usable; dispose() would make
        // later adds dispose at once.
        disposables.clear()
        super.onCleared()
    }
}
