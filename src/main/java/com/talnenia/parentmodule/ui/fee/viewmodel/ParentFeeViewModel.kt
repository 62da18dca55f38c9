/*
 * Loads a student's fees, starts a fee payment and checks its status through ParentFeeRepository,
 * and publishes the results, errors and loading flags as LiveData for the screen. Each request
 * builds a DisposableSingleObserver, subscribes it to the repository Single on the io scheduler,
 * delivers results on the main thread, and adds the observer to one shared CompositeDisposable.
 * The organisation and student ids are read from Prefs. The fetched fee list is split on the
 * client by status into the upcoming or the paid list, chosen by a type argument.
 */
package com.talnenia.parentmodule.ui.fee.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.utils.Constants
import com.talnenia.parentmodule.model.fee.ReqInitStudentFee
import com.talnenia.parentmodule.model.fee.RespFetchFeePaymentStatus
import com.talnenia.parentmodule.model.fee.RespFetchStudentFee
import com.talnenia.parentmodule.model.fee.RespInitStudentFee
import com.talnenia.parentmodule.remote.repository.ParentFeeRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

class ParentFeeViewModel(
    private val feeRepository: ParentFeeRepository
) : ViewModel() {

    /**
     * Filled only by fetchAllFeesOfStudent("upcoming") and holds fees whose status is anything but
     * "paid". The loader turns true when the request starts and false once the filtered list is
     * posted or the request fails.
     */
    private val _upcomingFeesList = MutableLiveData<List<RespFetchStudentFee>>()
    val upcomingFeesList: LiveData<List<RespFetchStudentFee>> get() = _upcomingFeesList
    private val _upcomingFeesLoader = MutableLiveData<Boolean>()
    val upcomingFeesLoader: LiveData<Boolean> get() = _upcomingFeesLoader


    private val _paidFeesList = MutableLiveData<List<RespFetchStudentFee>>()
    val paidFeesList: LiveData<List<RespFetchStudentFee>> get() = _paidFeesList
    private val _paidFeesLoader = MutableLiveData<Boolean>()
    val paidFeesLoader: LiveData<Boolean> get() = _paidFeesLoader

    /**
     * Gets the full unfiltered response for any type. The error field is shared by the upcoming
     * and paid loads.
     */
    private val _feesList = MutableLiveData<List<RespFetchStudentFee>>()
    val feesList: LiveData<List<RespFetchStudentFee>> get() = _feesList
    private val _feeListError = MutableLiveData<String>()
    val feeListError: LiveData<String> get() = _feeListError

    private val _initFeeResponse = MutableLiveData<RespInitStudentFee>()
    val initFeeResponse: LiveData<RespInitStudentFee> get() = _initFeeResponse
    private val _initFeeLoader = MutableLiveData<Boolean>()
    val initFeeLoader: LiveData<Boolean> get() = _initFeeLoader
    private val _initFeeError = MutableLiveData<String>()
    val initFeeError: LiveData<String> get() = _initFeeError

    private val _feePaymentStatus = MutableLiveData<Boolean>()
    val feePaymentStatus: LiveData<Boolean> get() = _feePaymentStatus
    private val _feePaymentStatusError = MutableLiveData<String>()
    val feePaymentStatusError: LiveData<String> get() = _feePaymentStatusError

    /**
     * The lateinit fields hold only the latest observer of each kind, and each call overwrites it.
     * Earlier observers stay in the composite, so overlapping calls all run to completion and post
     * results.
     */
    private val compositeDisposable = CompositeDisposable()
    private lateinit var feesListDisposable: DisposableSingleObserver<List<RespFetchStudentFee>>
    private lateinit var initFeeDisposable: DisposableSingleObserver<RespInitStudentFee>
    private lateinit var feePaymentStatusDisposable: DisposableSingleObserver<RespFetchFeePaymentStatus>


    /*
    *  Live Data setters
    * */
    private fun setUpcomingFeesList(upcomingFeesList: List<RespFetchStudentFee>) =
        _upcomingFeesList.postValue(upcomingFeesList)

    private fun setPaidFeesList(paidFeesList: List<RespFetchStudentFee>) =
        _paidFeesList.postValue(paidFeesList)


    /*
    *  To fetch the list of fees of student
    * */
    fun fetchAllFeesOfStudent(type: String) {
        feesListDisposable = object : DisposableSingleObserver<List<RespFetchStudentFee>>() {
            override fun onSuccess(t: List<RespFetchStudentFee>) {
                _feesList.postValue(t)
                // A type other than "upcoming" or "paid" posts only the full list, and no loader
                // is ever raised or cleared for it.
                if (type == "upcoming")
                    getUpcomingFees(t)
                else if (type == "paid")
                    getPaidFees(t)
            }

            override fun onError(e: Throwable) {
                _feeListError.postValue(Constants.getErrorMessage(e))
                // Both loaders are cleared on failure whatever the type, since the observer does
                // not record which one was raised.
                _upcomingFeesLoader.postValue(false)
                _paidFeesLoader.postValue(false)
            }
        }
        // The loader is posted before the subscription, so it reaches observers ahead of any
        // result that is delivered later.
        if (type == "upcoming") _upcomingFeesLoader.postValue(true)
        else if (type == "paid") _paidFeesLoader.postValue(true)
        feeRepository.fetchAllFeesOfStudent()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(feesListDisposable)
        compositeDisposable.add(feesListDisposable)
    }

    private fun getUpcomingFees(list: List<RespFetchStudentFee>) {
        viewModelScope.launch {
            // The comparison is exact and case-sensitive. For statuses "paid", "Paid" and null,
            // only "paid" counts as paid; the other two land in the upcoming list.
            setUpcomingFeesList(list.filter { it.status != "paid" })
            // The list is posted before the loader goes false, so a screen that hides its spinner
            // on false already has data queued.
            _upcomingFeesLoader.postValue(false)
        }
    }

    private fun getPaidFees(list: List<RespFetchStudentFee>) {
        viewModelScope.launch {
            setPaidFeesList(list.filter { it.status == "paid" })
            _paidFeesLoader.postValue(false)
        }
    }


    /*
    *   Init the fee payment
    * */

    fun initFee(studentFeeId: String) {
        initFeeDisposable = object : DisposableSingleObserver<RespInitStudentFee>() {
            override fun onSuccess(t: RespInitStudentFee) {
                // The response is posted before the loader is cleared, which keeps the same
                // list-then-loader order as the fetch path.
                _initFeeResponse.postValue(t)
                _initFeeLoader.postValue(false)
            }

            override fun onError(e: Throwable) {
                _initFeeLoader.postValue(false)
                _initFeeError.postValue(Constants.getErrorMessage(e))
            }
        }
        _initFeeLoader.postValue(true)
        // The constructor arguments run in this order: organisation from Prefs, the fee id passed
        // in, then the student id from Prefs.
        val fee = ReqInitStudentFee(
            Prefs.getString("my_organization", ""),
            studentFeeId,
            Prefs.getString("student_id", "")
        )
        feeRepository.initiateStudentFeePayment(fee)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(initFeeDisposable)
        compositeDisposable.add(initFeeDisposable)
    }


    /*
    *   To fetch the fee payment status
    * */

    fun getPaymentStatus(studentFeeId:String){
        // The status check raises no loader, so the screen gets only a result or an error.
        feePaymentStatusDisposable = object:DisposableSingleObserver<RespFetchFeePaymentStatus>(){
            override fun onSuccess(t: RespFetchFeePaymentStatus) {
                // A null status becomes false, so observers cannot tell an unpaid fee from a
                // missing status.
                _feePaymentStatus.postValue(t.status?:false)
            }

            override fun onError(e: Throwable) {
                _feePaymentStatusError.postValue(Constants.getErrorMessage(e))
            }

        }
        feeRepository.fetchFeePaymentStatus(Prefs.getString("my_organization",""),studentFeeId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(feePaymentStatusDisposable)
        compositeDisposable.add(feePaymentStatusDisposable)
    }

    /*
    *   Dispose the composite disposable elements
    * */

    fun disposeElements() {
        // dispose cancels all pending requests and leaves the composite disposed for good. Any
        // observer added by a later call is disposed at once, so no further request delivers
        // results from this ViewModel.
        if (!compositeDisposable.isDisposed)
            compositeDisposable.dispose()
    }
}
