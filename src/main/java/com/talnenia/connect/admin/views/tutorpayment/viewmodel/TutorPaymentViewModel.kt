/*
 * Fetches payment methods, payment modes and scratch cards, and marks a card scratched, each
 * through one generic call helper. The helper runs the request on the io scheduler and hands
 * success to a per-request handler on the main thread. On failure it posts an error message to the
 * LiveData it is given; both scratch card calls post their errors to messageLiveData. All
 * subscriptions sit in one CompositeDisposable that is cleared with the model.
 */
package com.talnenia.connect.admin.views.tutorpayment.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnenia.connect.admin.model.tutorpayment.ScratchCard
import com.talnenia.connect.admin.repository.TutorPaymentRepository
import com.talnenia.connect.model.ResponseMessage
import com.talnenia.connect.model.fees.ReqFeeMethod
import com.talnenia.connect.model.marketplace.Message
import com.talnenia.connect.model.marketplace.RespPaymentMode
import com.talnenia.connect.utils.Constants
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

/** Paying a fee instalment (methods, then a gateway order) and the reward scratch cards it earns. */
class TutorPaymentViewModel(private val tutorPaymentRepository: TutorPaymentRepository) : ViewModel() {
    val paymentMethodLiveData = MutableLiveData<Message>()
    val paymentMethodLiveDataError = MutableLiveData<String>()
    val paymentModeLiveData = MutableLiveData<RespPaymentMode>()
    val paymentModeLiveDataError = MutableLiveData<String>()
    val scratchedLiveData = MutableLiveData<ResponseMessage>()
    val scratchCardsLiveData = MutableLiveData<List<ScratchCard>>()
    val messageLiveData = MutableLiveData<String>()

    private val compositeDisposable = CompositeDisposable()

    fun fetchPaymentMethods(amount: Double) = call(tutorPaymentRepository.fetchPaymentMethods(amount), {
        val methods = it.message
        // A reply without a message counts as an error and posts a fixed text instead of a null
        // value.
        if (methods != null) paymentMethodLiveData.postValue(methods) else paymentMethodLiveDataError.postValue("No payment methods")
    }, paymentMethodLiveDataError)

    fun getPaymentModes(req: ReqFeeMethod) =
        call(tutorPaymentRepository.getPaymentModes(req), paymentModeLiveData::postValue, paymentModeLiveDataError)

    fun updateScratchCardStatus(orgId: String, studentFeeId: String) =
        call(tutorPaymentRepository.updateScratchCardStatus(orgId, studentFeeId), scratchedLiveData::postValue, messageLiveData)

    fun fetchScratchCards() =
        call(tutorPaymentRepository.fetchScratchCards(), scratchCardsLiveData::postValue, messageLiveData)

    /**
     * T is bound to Any because a Single never emits null. The success handler and error target
     * are chosen per request.
     */
    private fun <T : Any> call(single: Single<T>, onSuccess: (T) -> Unit, error: MutableLiveData<String>) {
        compositeDisposable.add(
            single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<T>() {
                    override fun onSuccess(t: T) = onSuccess(t)
                    // Constants.getErrorMessage turns the throwable into the string that is
                    // posted.
                    override fun onError(e: Throwable) = error.postValue(Constants.getErrorMessage(e))
                })
        )
    }

    /**
     * Clearing stops callbacks from pending requests once the model is gone.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }
}
