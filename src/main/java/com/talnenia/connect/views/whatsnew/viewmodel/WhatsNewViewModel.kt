/*
 * Fetches the release notes once per fetchWhatsNew call and publishes either the response or an
 * error message through two LiveData fields. Each request is added to a CompositeDisposable, and
 * onCleared clears it, which cancels any request still in flight.
 */
package com.talnenia.connect.views.whatsnew.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnenia.connect.data.repository.UserRepository
import com.talnenia.connect.model.whatsnew.RespWhatsNew
import com.talnenia.connect.utils.Constants
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

/** The release notes of the app. */
class WhatsNewViewModel(private val userRepository: UserRepository) : ViewModel() {

    val whatsNew = MutableLiveData<RespWhatsNew>()
    val whatsNewError = MutableLiveData<String>()
    private val compositeDisposable = CompositeDisposable()

    fun fetchWhatsNew() {
        compositeDisposable.add(
            userRepository.fetchWhatsNew()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<RespWhatsNew>() {
                    override fun onSuccess(t: RespWhatsNew) {
                        // postValue hands the value to the main thread. If several posts arrive
                        // before it runs, only the last one is delivered.
                        whatsNew.postValue(t)
                    }

                    override fun onError(e: Throwable) {
                        whatsNewError.postValue(Constants.getErrorMessage(e))
                    }
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }
}
