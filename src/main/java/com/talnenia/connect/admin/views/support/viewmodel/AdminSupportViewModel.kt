/*
 * Loads the customer-success details and help lists, and sends a support issue built from three
 * user inputs. The raw FAQ list and question list each pair with an expanded flag to feed a
 * MediatorLiveData, which shows either the full list or its first three entries. Each
 * step-complete check is a mediator that becomes true once its input is not blank. Network calls
 * run on the io scheduler, return on the main thread and are held in one CompositeDisposable,
 * which is cleared on demand or when the model is cleared.
 */
package com.talnenia.connect.admin.views.support.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnenia.connect.admin.model.csm.Question
import com.talnenia.connect.admin.model.csm.RespCsmDetails
import com.talnenia.connect.admin.repository.MainRepository
import com.talnenia.connect.model.ResponseMessage
import com.talnenia.connect.utils.Constants
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import okhttp3.MultipartBody

/**
 * The support screen: the customer-success contact, the help questions (three shown until
 * expanded) and raising an issue in three steps: concern, issue type, description.
 */
class AdminSupportViewModel(private val mainRepository: MainRepository) : ViewModel() {

    val csmDetails = MutableLiveData<RespCsmDetails>()
    val csmDetailsError = MutableLiveData<String>()
    val originalFaqList = MutableLiveData<List<Question>>()
    val originalQuestionList = MutableLiveData<List<Question>>()
    val faqList = MediatorLiveData<List<Question>>()
    val questionList = MediatorLiveData<List<Question>>()
    val issueSendSuccess = MutableLiveData<ResponseMessage>()
    val issueSendSuccessLoader = MutableLiveData<Boolean>()
    val issueSendSuccessError = MutableLiveData<String>()

    private val selectedConcern = MutableLiveData("")
    private val selectedIssueType = MutableLiveData("")
    private val issueDesc = MutableLiveData("")
    private val faqExpanded = MutableLiveData(false)
    private val questionExpanded = MutableLiveData(false)
    private val compositeDisposable = CompositeDisposable()

    /**
     * Each mediator listens to both its list and its flag, so a change to either recomputes the
     * shown list. Mediators follow their sources only while something observes them.
     */
    init {
        faqList.addSource(originalFaqList) { faqList.value = shown(it, faqExpanded.value == true) }
        faqList.addSource(faqExpanded) { faqList.value = shown(originalFaqList.value, it) }
        questionList.addSource(originalQuestionList) { questionList.value = shown(it, questionExpanded.value == true) }
        questionList.addSource(questionExpanded) { questionList.value = shown(originalQuestionList.value, it) }
    }

    /**
     * Collapsed, a list of five shows its first three and a list of two shows both. A null list
     * shows nothing.
     */
    private fun shown(list: List<Question>?, expanded: Boolean): List<Question> =
        if (expanded) list.orEmpty() else list.orEmpty().take(3)

    fun isStep1Complete(): LiveData<Boolean> = notBlank(selectedConcern)
    fun isStep2Complete(): LiveData<Boolean> = notBlank(selectedIssueType)
    fun isStep3Complete(): LiveData<Boolean> = notBlank(issueDesc)
    fun isFaqExpanded(): LiveData<Boolean> = faqExpanded
    fun isQuestionExpanded(): LiveData<Boolean> = questionExpanded

    /**
     * Every call builds a new mediator, so callers must observe the object they get back. The
     * starting empty string gives false.
     */
    private fun notBlank(source: LiveData<String>): LiveData<Boolean> =
        MediatorLiveData<Boolean>().apply { addSource(source) { value = !it.isNullOrBlank() } }

    fun setSelectedConcern(concern: String) {
        selectedConcern.value = concern
    }

    fun setSelectedIssueType(issueType: String) {
        selectedIssueType.value = issueType
    }

    fun setIssueDesc(description: String) {
        issueDesc.value = description
    }

    fun toggleFaqList() {
        // A null flag counts as false, so the first toggle expands the list.
        faqExpanded.value = faqExpanded.value != true
    }

    fun toggleQuestionList() {
        questionExpanded.value = questionExpanded.value != true
    }

    fun fetchCsmDetails() {
        compositeDisposable.add(
            mainRepository.fetchCsmDetails()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<RespCsmDetails>() {
                    override fun onSuccess(t: RespCsmDetails) {
                        csmDetails.postValue(t)
                        // Null lists from the server become empty lists, so the shown lists become
                        // empty.
                        originalFaqList.postValue(t.faqs.orEmpty())
                        originalQuestionList.postValue(t.topQuestions.orEmpty())
                    }

                    override fun onError(e: Throwable) {
                        csmDetailsError.postValue(Constants.getErrorMessage(e))
                    }
                })
        )
    }

    /** Raises the issue with the chosen concern, type, description and the attached files. */
    fun sendIssue(attachments: List<MultipartBody.Part>) {
        // The loader is turned on before subscribing and turned off on both success and error.
        issueSendSuccessLoader.postValue(true)
        compositeDisposable.add(
            mainRepository.raiseIssue(
                selectedConcern.value.orEmpty(), selectedIssueType.value.orEmpty(), issueDesc.value.orEmpty(), attachments
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ResponseMessage>() {
                    override fun onSuccess(t: ResponseMessage) {
                        issueSendSuccessLoader.postValue(false)
                        issueSendSuccess.postValue(t)
                    }

                    override fun onError(e: Throwable) {
                        issueSendSuccessLoader.postValue(false)
                        issueSendSuccessError.postValue(Constants.getErrorMessage(e))
                    }
                })
        )
    }

    fun disposeElements() {
        // Unlike dispose, clear leaves the container usable after disposing pending calls, so
        // later fetches still work.
        compositeDisposable.clear()
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }
}
