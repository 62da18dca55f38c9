/*
 * Runs the admin's bank account and instalment requests through FeesRepository and reports each
 * result through LiveData. Every public action goes through call, which runs the request on the io
 * scheduler and posts either the answer to that action's success LiveData or the error text to an
 * error LiveData. The two bank account checks each have their own error LiveData, while the
 * summary, offline log and account storing share feesError. Running requests are held in one
 * CompositeDisposable, which disposeElements or onCleared cuts off.
 */
package com.talnenia.connect.admin.views.feesrevamp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.model.myfinances.ReqStoreBankAccount
import com.talnenia.connect.admin.repository.FeesRepository
import com.talnenia.connect.admin.views.feesrevamp.model.ReqFeeSummary
import com.talnenia.connect.admin.views.feesrevamp.model.ReqLogOfflinePayment
import com.talnenia.connect.admin.views.feesrevamp.model.RespFeeSummary
import com.talnenia.connect.model.ResponseMessage
import com.talnenia.connect.utils.Constants
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

/**
 * The organisation's payout bank account: whether it is set and approved, and storing it; an
 * instalment's summary and logging it as paid offline.
 */
class AdminFeesViewModel(private val feesRepository: FeesRepository) : ViewModel() {

    private val bankAccountValiditySuccess = MutableLiveData<ResponseMessage>()
    private val bankAccountValidityError = MutableLiveData<String>()
    private val accountApprovalSuccess = MutableLiveData<ResponseMessage>()
    private val accountApprovalError = MutableLiveData<String>()
    private val storeBankAccountSuccess = MutableLiveData<ResponseMessage>()
    /**
     * Shared by three requests, so an observer shows the text without knowing which request
     * failed.
     */
    private val feesError = MutableLiveData<String>()
    private val installmentFeeSummary = MutableLiveData<RespFeeSummary>()
    private val storeLogOfflinePaymentSuccess = MutableLiveData<ResponseMessage>()

    private val compositeDisposable = CompositeDisposable()

    fun bankAccountValiditySuccess(): LiveData<ResponseMessage> = bankAccountValiditySuccess
    fun bankAccountValidityError(): LiveData<String> = bankAccountValidityError
    fun accountApprovalSuccess(): LiveData<ResponseMessage> = accountApprovalSuccess
    fun accountApprovalError(): LiveData<String> = accountApprovalError
    fun storeBankAccountSuccess(): LiveData<ResponseMessage> = storeBankAccountSuccess
    fun feesError(): LiveData<String> = feesError
    fun installmentFeeSummarySucces(): LiveData<RespFeeSummary> = installmentFeeSummary
    fun storeLogOfflinePaymentSuccess(): LiveData<ResponseMessage> = storeLogOfflinePaymentSuccess

    fun getInstallmentFeeSummary(body: ReqFeeSummary) {
        // The answer lands in installmentFeeSummary; a failure goes to feesError, not to a
        // summary-specific sink.
        call(feesRepository.getInstallmentFeeSummary(body), installmentFeeSummary, feesError)
    }

    fun storeLogOfflinePayment(body: ReqLogOfflinePayment) {
        call(feesRepository.storeLogOfflinePayment(body), storeLogOfflinePaymentSuccess, feesError)
    }

    /** Asks whether the organisation has a valid bank account on file. */
    fun bankAccountValidity() {
        // Has its own error LiveData, so a failed check here is kept apart from failures of the
        // fee requests.
        call(feesRepository.bankAccountValidity(), bankAccountValiditySuccess, bankAccountValidityError)
    }

    /** Asks whether the stored bank account has been approved for settlements. */
    fun accountApproval() {
        call(feesRepository.accountApproval(), accountApprovalSuccess, accountApprovalError)
    }

    fun storeBankAccount(
        accountNumber: String,
        accountType: String,
        ifsc: String,
        beneficiaryName: String,
        email: String
    ) {
        // The first field is read from preferences under my_organization each time this runs, with
        // an empty default when nothing is stored.
        val body = ReqStoreBankAccount(
            Prefs.getString("my_organization", ""), accountNumber, accountType, ifsc, beneficiaryName, email
        )
        call(feesRepository.storeBankAccount(body), storeBankAccountSuccess, feesError)
    }

    /**
     * Results come back on the main thread and are posted, not set, so observers get them on a
     * later main-thread pass. Two results posted to one target before that pass leave only the
     * last.
     */
    private fun <T : Any> call(
        single: Single<T>,
        success: MutableLiveData<T>,
        error: MutableLiveData<String>
    ) {
        compositeDisposable.add(
            single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<T>() {
                    override fun onSuccess(t: T) {
                        success.postValue(t)
                    }

                    override fun onError(e: Throwable) {
                        // A failure never reaches the success LiveData, so a screen that watches
                        // only success hears nothing.
                        error.postValue(Constants.getErrorMessage(e))
                    }
                })
        )
    }

    fun disposeElements() {
        // clear disposes the running requests, so their answers are dropped. The composite stays
        // open, so requests made afterwards still run.
        compositeDisposable.clear()
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels whatever is still running when the view model goes, so nothing is posted after
        // that.
        compositeDisposable.clear()
    }
}
