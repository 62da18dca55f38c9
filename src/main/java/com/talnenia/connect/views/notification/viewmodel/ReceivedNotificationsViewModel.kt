/*
 * Fetches the student's received notifications from MainRepository off the main thread. It exposes
 * the list, a loading flag and an error message as LiveData. fetchReceivedNotifications sets the
 * flag to true before subscribing and back to false on success or on error, so the flag follows
 * one request. Subscriptions collect in one CompositeDisposable, which is cleared by
 * disposeElements or when the view model is cleared.
 */
package com.talnenia.connect.views.notification.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnenia.connect.admin.model.notification.RespReceivedNotification
import com.talnenia.connect.admin.repository.MainRepository
import com.talnenia.connect.utils.Constants
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

/** The notifications the student has received. */
open class ReceivedNotificationsViewModel(private val mainRepository: MainRepository) : ViewModel() {

    val receivedNotificationsList = MutableLiveData<List<RespReceivedNotification>?>()
    val receivedNotificationLoader = MutableLiveData<Boolean>()
    val receivedNotificationError = MutableLiveData<String>()
    private val compositeDisposable = CompositeDisposable()

    fun fetchReceivedNotifications() {
        // The flag is posted before the request starts, so the loader shows even for a fast
        // answer.
        receivedNotificationLoader.postValue(true)
        compositeDisposable.add(
            mainRepository.fetchReceivedNotifications()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<RespReceivedNotification>>() {
                    override fun onSuccess(t: List<RespReceivedNotification>) {
                        receivedNotificationsList.postValue(t)
                        // The list is posted before the loader turns off, and on error the message
                        // likewise comes before it.
                        receivedNotificationLoader.postValue(false)
                    }

                    override fun onError(e: Throwable) {
                        receivedNotificationError.postValue(Constants.getErrorMessage(e))
                        receivedNotificationLoader.postValue(false)
                    }
                })
        )
    }

    /**
     * Cancels pending requests while the view model stays alive. Later fetches still work, because
     * clear leaves the container usable.
     */
    fun disposeElements() {
        compositeDisposable.clear()
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }
}
