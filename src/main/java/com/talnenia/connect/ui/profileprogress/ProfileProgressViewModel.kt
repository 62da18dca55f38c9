/*
 * Fetches an organisation's profile progress from UserRepository on the io scheduler. It exposes
 * the result, a loading flag and an error message as three LiveData fields. The loader is set to
 * true before the request and to false after either outcome, so one observer can drive a spinner
 * from it alone. The subscriptions live in a CompositeDisposable that is cleared with the view
 * model.
 */
package com.talnenia.connect.ui.profileprogress

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnenia.connect.data.repository.UserRepository
import com.talnenia.connect.model.profile.RespProfileProgress
import com.talnenia.connect.utils.Constants
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

/** How complete the user's profile is in an organisation. */
class ProfileProgressViewModel(private val userRepository: UserRepository) : ViewModel() {

    val profileProgress = MutableLiveData<RespProfileProgress>()
    val profileProgressLoader = MutableLiveData<Boolean>()
    val profileProgressError = MutableLiveData<String>()
    private val compositeDisposable = CompositeDisposable()

    fun fetchProfileProgress(orgId: String) {
        profileProgressLoader.postValue(true)
        compositeDisposable.add(
            userRepository.fetchProfileProgress(orgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<RespProfileProgress>() {
                    override fun onSuccess(t: RespProfileProgress) {
                        profileProgress.postValue(t)
                        profileProgressLoader.postValue(false)
                    }

                    override fun onError(e: Throwable) {
                        // The throwable becomes text through Constants.getErrorMessage: the
                        // server's message, a connection notice or the throwable's own message.
                        profileProgressError.postValue(Constants.getErrorMessage(e))
                        profileProgressLoader.postValue(false)
                    }
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }
}
