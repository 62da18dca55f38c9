/*
 * Lists and deletes the organisation's events through RxJava Singles. Work runs on the io
 * scheduler and results are observed on the main thread. Results go into private LiveData that
 * read-only getters expose. getAllEvents turns a loader on and off around the fetch, while
 * deleteEvents reports success on its own stream and shares the error stream. All subscriptions
 * live in one CompositeDisposable; disposeElements and onCleared only clear it, so later calls can
 * still add new work.
 */
package com.talnenia.connect.admin.views.events.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnenia.connect.admin.model.event.RespViewEvents
import com.talnenia.connect.admin.repository.AdminEventsRepository
import com.talnenia.connect.model.ResponseMessage
import com.talnenia.connect.utils.Constants
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

/** Lists and deletes the organisation's events. */
class EventsViewModel(private val eventsRepository: AdminEventsRepository) : ViewModel() {

    /**
     * Exposed as a MutableList so callers can hand it to adapters that take one.
     */
    private val eventList = MutableLiveData<MutableList<RespViewEvents>>()
    private val eventLoader = MutableLiveData<Boolean>()
    private val eventError = MutableLiveData<String>()
    private val eventDeleteSuccess = MutableLiveData<ResponseMessage>()
    private val compositeDisposable = CompositeDisposable()

    fun eventList(): LiveData<MutableList<RespViewEvents>> = eventList
    fun eventLoader(): LiveData<Boolean> = eventLoader
    fun eventError(): LiveData<String> = eventError
    fun eventdeleteSuccess(): LiveData<ResponseMessage> = eventDeleteSuccess

    fun getAllEvents() {
        // The loader goes on before subscribing and off on both success and error, so it does not
        // stay on after a finished call.
        eventLoader.postValue(true)
        compositeDisposable.add(
            eventsRepository.fetchAllEvents()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<RespViewEvents>>() {
                    override fun onSuccess(t: List<RespViewEvents>) {
                        // toMutableList makes a new list from the response.
                        eventList.postValue(t.toMutableList())
                        eventLoader.postValue(false)
                    }

                    override fun onError(e: Throwable) {
                        eventError.postValue(Constants.getErrorMessage(e))
                        eventLoader.postValue(false)
                    }
                })
        )
    }

    /**
     * Delete has no loader. Its errors land in eventError like fetch errors, so an observer cannot
     * tell which call failed.
     */
    fun deleteEvents(eventId: String) {
        compositeDisposable.add(
            eventsRepository.deleteEvent(eventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ResponseMessage>() {
                    override fun onSuccess(t: ResponseMessage) {
                        eventDeleteSuccess.postValue(t)
                    }

                    override fun onError(e: Throwable) {
                        eventError.postValue(Constants.getErrorMessage(e))
                    }
                })
        )
    }

    /**
     * Clearing cancels running calls but keeps the view model usable for later ones.
     */
    fun disposeElements() {
        compositeDisposable.clear()
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }
}
