/*
 * Fetches one page of fee transactions for a date range and exposes the response, a loader flag
 * and error text as LiveData. Values are set with setValue rather than posted, which needs the
 * main thread. That holds here because getFeeTransactions is started from the activity's main
 * thread and results are observed on AndroidSchedulers.mainThread. On both outcomes the loader
 * goes off before the data or error is set.
 */
package com.talnenia.connect.admin.views.feedashboard.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnenia.connect.admin.model.feedashboard.RespFetchFeeTransactions
import com.talnenia.connect.admin.repository.AdminFeeDashboardRepository
import com.talnenia.connect.utils.Constants
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

/** The fee payments of a date range ("today", "week", "month", "year" or "" for all), with a loader and errors. */
class FeeDashboardViewModel(private val repository: AdminFeeDashboardRepository) : ViewModel() {
    /**
     * Public and mutable, unlike the transactions stream, which is exposed read-only.
     */
    val feeError = MutableLiveData<String>()
    val feeLoader = MutableLiveData<Boolean>()
    private val feeTransactions = MutableLiveData<RespFetchFeeTransactions>()
    private val compositeDisposable = CompositeDisposable()

    fun fetchFeeTransactionsResponse(): LiveData<RespFetchFeeTransactions> = feeTransactions

    fun getFeeTransactions(dateRange: String, page: Int) {
        // setValue must run on the main thread; FeeActivity calls this from onResume and its
        // spinner listener.
        feeLoader.value = true
        compositeDisposable.add(
            repository.getFeeTransactions(dateRange, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<RespFetchFeeTransactions>() {
                    override fun onSuccess(t: RespFetchFeeTransactions) {
                        // Loader off first, so an observer of both sees loading end before the new
                        // data.
                        feeLoader.value = false
                        feeTransactions.value = t
                    }

                    override fun onError(e: Throwable) {
                        feeLoader.value = false
                        feeError.value = Constants.getErrorMessage(e)
                    }
                })
        )
    }

    /**
     * Clears rather than disposes, so later fetches still work.
     */
    fun disposeElements() {
        compositeDisposable.clear()
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }
}
