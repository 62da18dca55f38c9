/*
 * Covers two flows: fetching the admin's pending feedback and the survey questions, and submitting
 * the survey answers. Each call subscribes an RxJava Single on the io scheduler, observes it on
 * the main thread and posts into LiveData that getter functions expose. Errors from all three
 * calls land in feedbackError. feedbackLoader is toggled around the survey fetch and the submit
 * but not the V2 fetch. All subscriptions share one CompositeDisposable.
 */
package com.talnenia.connect.admin.views.feedback.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnenia.connect.admin.model.feedback.ReqSubmitSurvey
import com.talnenia.connect.admin.model.feedback.RespSurveyQuestion
import com.talnenia.connect.admin.repository.AdminFeedbackRepository
import com.talnenia.connect.model.ResponseMessage
import com.talnenia.connect.utils.Constants
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

/** Fetches the survey due for the user and sends the answers back. */
class FeedbackViewModel(private val feedbackRepository: AdminFeedbackRepository) : ViewModel() {

    /**
     * Holds the latest V2 response. Properties declared below are still set before any method
     * runs, because all initializers run in the constructor.
     */
    private val respFetchAdminFeedbackV2 =
        MutableLiveData<com.talnenia.connect.admin.model.feedback.RespFetchAdminFeedbackV2>()

    /** The admin's pending feedback questions. */
    fun respFetchAdminFeedbackV2(): LiveData<com.talnenia.connect.admin.model.feedback.RespFetchAdminFeedbackV2> =
        respFetchAdminFeedbackV2

    /** The server's answer to the admin's submitted feedback. */
    fun checkAdminFeedbackResponse(): LiveData<ResponseMessage> = surveySubmitted

    /**
     * No loader here, and failures share feedbackError with the survey calls.
     */
    fun fetchAdminFeedbackV2() {
        compositeDisposable.add(
            feedbackRepository.fetchAdminFeedbackV2()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    DisposableSingleObserver<com.talnenia.connect.admin.model.feedback.RespFetchAdminFeedbackV2>() {
                    override fun onSuccess(t: com.talnenia.connect.admin.model.feedback.RespFetchAdminFeedbackV2) {
                        respFetchAdminFeedbackV2.postValue(t)
                    }

                    override fun onError(e: Throwable) {
                        feedbackError.postValue(Constants.getErrorMessage(e))
                    }
                })
        )
    }

    /**
     * The survey questions that fetchSurveyQuestion loads.
     */
    private val respFetchSurveyQuestion = MutableLiveData<RespSurveyQuestion>()
    private val surveySubmitted = MutableLiveData<ResponseMessage>()
    /**
     * Public and mutable; AdminFeedbackDialog watches it to re-enable its submit button.
     */
    val feedbackError = MutableLiveData<String>()
    val feedbackLoader = MutableLiveData<Boolean>()

    private val compositeDisposable = CompositeDisposable()

    fun respFetchSurveyQuestion(): LiveData<RespSurveyQuestion> = respFetchSurveyQuestion

    fun surveySubmitted(): LiveData<ResponseMessage> = surveySubmitted

    fun fetchSurveyQuestion() {
        // The loader goes on before subscribing and off on both success and error.
        feedbackLoader.postValue(true)
        compositeDisposable.add(
            feedbackRepository.fetchSurveyQuestion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<RespSurveyQuestion>() {
                    override fun onSuccess(t: RespSurveyQuestion) {
                        respFetchSurveyQuestion.postValue(t)
                        feedbackLoader.postValue(false)
                    }

                    override fun onError(e: Throwable) {
                        feedbackError.postValue(Constants.getErrorMessage(e))
                        feedbackLoader.postValue(false)
                    }
                })
        )
    }

    /**
     * AdminFeedbackDialog sends here and closes on surveySubmitted.
     */
    fun submitSurveyAnswers(body: ReqSubmitSurvey) {
        feedbackLoader.postValue(true)
        compositeDisposable.add(
            feedbackRepository.submitSurveyAnswers(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ResponseMessage>() {
                    override fun onSuccess(t: ResponseMessage) {
                        surveySubmitted.postValue(t)
                        feedbackLoader.postValue(false)
                    }

                    override fun onError(e: Throwable) {
                        feedbackError.postValue(Constants.getErrorMessage(e))
                        feedbackLoader.postValue(false)
                    }
                })
        )
    }

    fun disposeElements() {
        // Unlike onCleared, this disposes the container for good. RxJava then disposes any later
        // subscription as soon as it is added, so calls made afterwards deliver nothing.
        if (!compositeDisposable.isDisposed) compositeDisposable.dispose()
    }

    override fun onCleared() {
        super.onCleared()
        // Clears only, which cancels running calls.
        compositeDisposable.clear()
    }
}
