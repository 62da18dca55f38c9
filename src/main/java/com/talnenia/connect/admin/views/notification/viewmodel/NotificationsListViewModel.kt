/*
 * Loads three kinds of notification list and deletes scheduled notifications or templates, each
 * through one RxJava Single from MainRepository that runs on the IO scheduler and is observed on
 * the main thread. The three fetches share the generic load, which drives one list, loader and
 * error LiveData group per kind. The two deletions share delete, which reports only a response or
 * an error. Every subscription goes into one CompositeDisposable, which is emptied by
 * disposeElements or when the ViewModel is cleared.
 */
package com.talnenia.connect.admin.views.notification.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnenia.connect.admin.model.notification.RespScheduledNotifications
import com.talnenia.connect.admin.model.notification.RespSentNotifications
import com.talnenia.connect.admin.model.notification.RespTemplateNotifications
import com.talnenia.connect.admin.repository.MainRepository
import com.talnenia.connect.model.ResponseMessage
import com.talnenia.connect.utils.Constants
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

/** The admin's scheduled, sent and template notifications, one list (with loader and error) each, and deleting them. */
class NotificationsListViewModel(private val mainRepository: MainRepository) : ViewModel() {

    val scheduledList = MutableLiveData<List<RespScheduledNotifications>?>()
    val scheduledListLoader = MutableLiveData<Boolean>()
    val scheduledListError = MutableLiveData<String>()
    val sentList = MutableLiveData<List<RespSentNotifications>?>()
    val sentListLoader = MutableLiveData<Boolean>()
    val sentListError = MutableLiveData<String>()
    val templateList = MutableLiveData<List<RespTemplateNotifications>?>()
    val templateListLoader = MutableLiveData<Boolean>()
    val templateListError = MutableLiveData<String>()
    /**
     * Cleared rather than disposed, so the container still accepts new subscriptions after
     * disposeElements and later fetches keep working.
     */
    private val compositeDisposable = CompositeDisposable()

    fun fetchScheduledNotifications() {
        load(mainRepository.fetchScheduledNotifications(), scheduledList, scheduledListLoader, scheduledListError)
    }

    fun fetchSentNotifications() {
        load(mainRepository.fetchSentNotifications(), sentList, sentListLoader, sentListError)
    }

    fun fetchTemplateNotifications() {
        load(mainRepository.fetchTemplateNotifications(), templateList, templateListLoader, templateListError)
    }

    /**
     * Deletions report here and do not refetch any list, so a screen that wants its list current
     * must call the matching fetch after a response.
     */
    val deleteNotificationResponse = MutableLiveData<ResponseMessage>()
    val deleteNotificationError = MutableLiveData<String>()
    val deleteTemplateNotification = MutableLiveData<ResponseMessage>()
    val deleteTemplateNotificationError = MutableLiveData<String>()

    fun deleteScheduledNotification(requestId: String, scheduleAt: String) =
        delete(mainRepository.deleteScheduledNotification(requestId, scheduleAt), deleteNotificationResponse, deleteNotificationError)

    fun deleteNotificationTemplate(id: String) =
        delete(mainRepository.deleteNotificationTemplate(id), deleteTemplateNotification, deleteTemplateNotificationError)

    /**
     * Sets values directly instead of posting them, which is allowed because observeOn moves both
     * callbacks to the main thread; no loader flag is kept for deletions.
     */
    private fun delete(single: Single<ResponseMessage>, result: MutableLiveData<ResponseMessage>, error: MutableLiveData<String>) {
        compositeDisposable.add(single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result.value = it }, { error.value = Constants.getErrorMessage(it) }))
    }

    private fun <T> load(
        single: Single<List<T>>,
        list: MutableLiveData<List<T>?>,
        loader: MutableLiveData<Boolean>,
        error: MutableLiveData<String>
    ) {
        // Posted before subscribing, so the loader is raised even if the Single finishes at once.
        loader.postValue(true)
        compositeDisposable.add(
            single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<T>>() {
                    override fun onSuccess(t: List<T>) {
                        // The list is posted before the loader is switched off.
                        list.postValue(t)
                        loader.postValue(false)
                    }

                    // On error the previous list is left as it was, so a failed refresh keeps
                    // showing the old rows while the message is reported.
                    override fun onError(e: Throwable) {
                        error.postValue(Constants.getErrorMessage(e))
                        loader.postValue(false)
                    }
                })
        )
    }

    /**
     * Lets a screen cancel pending loads and deletions without waiting for the ViewModel to be
     * cleared.
     */
    fun disposeElements() {
        compositeDisposable.clear()
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }
}
