/*
 * Runs two repository calls on the io scheduler and delivers their results on the main thread. One
 * call gets the live classes of purchased courses, the other gets the Zoom tokens for a meeting.
 * Each call's success and error go to separate LiveData, and errors become text through
 * Constants.getErrorMessage. Every subscription joins one CompositeDisposable, which onCleared
 * clears so no callback outlives the view model.
 */
package com.talnenia.connect.views.liveclass.fragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnenia.connect.data.repository.MarketPlaceRepository
import com.talnenia.connect.model.marketplace.RespLiveClasses
import com.talnenia.connect.model.marketplace.RespZoomTokens
import com.talnenia.connect.utils.Constants
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

/** The live classes of the user's purchased courses, and the Zoom keys to join one. */
class ScheduledLiveViewModel(private val marketPlaceRepository: MarketPlaceRepository) : ViewModel() {

    /**
     * Success and error are separate LiveData, so an observer must watch both to see every
     * outcome.
     */
    val coursesLiveData = MutableLiveData<RespLiveClasses>()
    val courseErrorLiveData = MutableLiveData<String>()
    val zoomTokensResponse = MutableLiveData<RespZoomTokens>()
    val zoomTokenError = MutableLiveData<String>()
    private val compositeDisposable = CompositeDisposable()

    fun getLiveClassesOfMarketplace() {
        // Each call adds a new subscription; calling again while one is in flight leaves both
        // running, and both will post.
        compositeDisposable.add(
            marketPlaceRepository.getLiveClassesOfMarketplace()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<RespLiveClasses>() {
                    override fun onSuccess(t: RespLiveClasses) {
                        coursesLiveData.postValue(t)
                    }

                    override fun onError(e: Throwable) {
                        courseErrorLiveData.postValue(Constants.getErrorMessage(e))
                    }
                })
        )
    }

    /**
     * The meeting id is passed to the repository unchanged.
     */
    fun fetchZoomTokens(meetingId: String) {
        compositeDisposable.add(
            marketPlaceRepository.fetchZoomTokens(meetingId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<RespZoomTokens>() {
                    override fun onSuccess(t: RespZoomTokens) {
                        zoomTokensResponse.postValue(t)
                    }

                    override fun onError(e: Throwable) {
                        zoomTokenError.postValue(Constants.getErrorMessage(e))
                    }
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes every pending call, so their results are never posted.
        compositeDisposable.clear()
    }
}
