package com.talnenia.parentmodule.remote

import androidx.lifecycle.MutableLiveData
import com.talnenia.connect.utils.Constants
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Runs [single] off the main thread and posts its answer to [result]; [loader] is true while it
 * runs, and a failure posts its message to [error]. The subscription joins this CompositeDisposable.
 */
fun <T : Any> CompositeDisposable.load(
    single: Single<T>,
    result: MutableLiveData<in T>,
    loader: MutableLiveData<Boolean>?,
    error: MutableLiveData<String>
) {
    loader?.postValue(true)
    add(
        single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            result.postValue(it)
            loader?.postValue(false)
        }, {
            loader?.postValue(false)
            error.postValue(Constants.getErrorMessage(it))
        })
    )
}
