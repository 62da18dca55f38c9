/*
 * Runs each quiz request from the repository on a background thread and sets the result, on the
 * main thread, on the LiveData the screen observes. Every public method goes through call, which
 * adds the subscription to disposables so that onCleared can cancel whatever is still running. By
 * default, errors arrive as a message in quizError. The status, attempt, finish and solution
 * requests route their errors to their own LiveData instead; attempt and finish errors arrive as a
 * map built by failure. Some results are tagged before posting, so observers can tell which
 * request or flow produced them.
 */
package com.talnenia.connect.quizrevamp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnenia.connect.quiz.model.create.ReqFetchOrgCourses
import com.talnenia.connect.quiz.model.create.ReqSetQuizInfo
import com.talnenia.connect.quiz.model.create.RespAutoGenerate
import com.talnenia.connect.quiz.model.create.RespFetchOrgCourses
import com.talnenia.connect.quiz.model.create.RespSetQuizInfo
import com.talnenia.connect.quizrevamp.model.analysis.RespAttemptList
import com.talnenia.connect.quizrevamp.model.analysis.RespAttemptWiseQuizAnalysis
import com.talnenia.connect.quizrevamp.model.create.ReqAddQuestion
import com.talnenia.connect.quizrevamp.model.create.ReqCreateQuizTag
import com.talnenia.connect.quizrevamp.model.create.ReqUpdateQuizTiming
import com.talnenia.connect.quizrevamp.model.create.RespFetchTag
import com.talnenia.connect.quizrevamp.model.create.RespUpdateQuizTiming
import com.talnenia.connect.quizrevamp.model.create.RespUploadQuestions
import com.talnenia.connect.quizrevamp.model.display.RespQuizList
import com.talnenia.connect.quizrevamp.model.preview.RespQuizQuestions
import com.talnenia.connect.quizrevamp.model.student.ReqQuizAttempt
import com.talnenia.connect.quizrevamp.model.student.RespAttemptStatus
import com.talnenia.connect.quizrevamp.model.student.RespQuizAttempt
import com.talnenia.connect.quizrevamp.model.student.RespQuizSolution
import com.talnenia.connect.quizrevamp.repository.QuizRepository
import com.talnenia.connect.quizrevamp.utils.QuizConclusionTypes
import com.talnenia.connect.utils.Constants
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MultipartBody
import retrofit2.HttpException
import java.io.IOException

/** The quiz screens' calls: authoring, taking a quiz and its analysis, each result posted to its LiveData. */
class QuizViewModel(private val quizRepository: QuizRepository) : ViewModel() {

    /**
     * Holds every live request, so that clearing it stops all pending callbacks at once.
     */
    private val disposables = CompositeDisposable()
    private val quizError = MutableLiveData<String>()
    private val addQuestionSuccess = MutableLiveData<RespQuizQuestions>()
    /**
     * Shared by fetchQuizQuestions and quizShow. Only the former sets next on the result, so
     * observers tell the two apart by that flag.
     */
    private val respQuizQuestionSuccess = MutableLiveData<RespQuizQuestions>()
    private val respFetchTagSuccess = MutableLiveData<RespFetchTag>()
    private val respCreateQuizTagSuccess = MutableLiveData<RespFetchTag>()
    private val autogenerateQuizSuccess = MutableLiveData<RespAutoGenerate>()
    private val bulkUploadQuestionsSuccess = MutableLiveData<RespUploadQuestions>()
    /**
     * Receives every attempt result tagged with its QuizConclusionTypes, so one observer can
     * handle a begin, a stored answer or a timeout.
     */
    private val respQuizAttemptSuccess = MutableLiveData<RespQuizAttempt>()
    private val respQuizFinishSuccess = MutableLiveData<RespQuizAttempt>()
    /**
     * Holds the map from failure, with the keys quizConclusionType, errorCode, position and
     * errorMsg.
     */
    private val quizAttemptFailure = MutableLiveData<HashMap<String, Any>>()
    private val quizFinishFailure = MutableLiveData<HashMap<String, Any>>()
    private val respAttemptStatusSuccess = MutableLiveData<RespAttemptStatus>()
    /**
     * Holds only the HTTP status code of a failed attempt-status request.
     */
    private val respAttemptStatusFail = MutableLiveData<Int>()
    private val respAttemptWiseQuizAnalysisSuccess = MutableLiveData<RespAttemptWiseQuizAnalysis>()
    private val quizSolutionSuccess = MutableLiveData<RespQuizSolution>()
    private val quizSolutionError = MutableLiveData<String>()
    private val respQuizListSuccess = MutableLiveData<RespQuizList>()
    private val respFetchListOfAttemptsSuccess = MutableLiveData<RespAttemptList>()
    private val respSetQuizInfoSuccess = MutableLiveData<RespSetQuizInfo>()
    private val respOrgCoursesSuccess = MutableLiveData<RespFetchOrgCourses>()
    private val respUpdateQuizTimingSuccess = MutableLiveData<RespUpdateQuizTiming>()

    fun quizError(): LiveData<String> = quizError
    fun addQuestionSuccess(): LiveData<RespQuizQuestions> = addQuestionSuccess
    fun respQuizQuestionSuccess(): LiveData<RespQuizQuestions> = respQuizQuestionSuccess
    fun respFetchTagSuccess(): LiveData<RespFetchTag> = respFetchTagSuccess
    fun respCreateQuizTagSuccess(): LiveData<RespFetchTag> = respCreateQuizTagSuccess
    fun autogenerateQuizSuccess(): LiveData<RespAutoGenerate> = autogenerateQuizSuccess
    fun bulkUploadQuestionsSuccess(): LiveData<RespUploadQuestions> = bulkUploadQuestionsSuccess
    fun respQuizAttemptSuccess(): LiveData<RespQuizAttempt> = respQuizAttemptSuccess
    fun respQuizFinishSuccess(): LiveData<RespQuizAttempt> = respQuizFinishSuccess
    fun quizAttemptFailure(): LiveData<HashMap<String, Any>> = quizAttemptFailure
    fun quizFinishFailure(): LiveData<HashMap<String, Any>> = quizFinishFailure
    fun respAttemptStatusSuccess(): LiveData<RespAttemptStatus> = respAttemptStatusSuccess
    fun respAttemptStatusFail(): LiveData<Int> = respAttemptStatusFail
    fun respAttemptWiseQuizAnalysisSuccess(): LiveData<RespAttemptWiseQuizAnalysis> = respAttemptWiseQuizAnalysisSuccess
    fun quizSolutionSuccess(): LiveData<RespQuizSolution> = quizSolutionSuccess
    fun quizSolutionError(): LiveData<String> = quizSolutionError
    fun respQuizListSuccess(): LiveData<RespQuizList> = respQuizListSuccess
    fun respFetchListOfAttemptsSuccess(): LiveData<RespAttemptList> = respFetchListOfAttemptsSuccess
    fun respSetQuizInfoSuccess(): LiveData<RespSetQuizInfo> = respSetQuizInfoSuccess
    fun respOrgCoursesSuccess(): LiveData<RespFetchOrgCourses> = respOrgCoursesSuccess
    fun respUpdateQuizTimingSuccess(): LiveData<RespUpdateQuizTiming> = respUpdateQuizTimingSuccess

    /**
     * observeOn the main thread is needed because both callbacks set LiveData.value, which may be
     * called only on the main thread. When no onError is passed, the throwable becomes a message
     * through Constants.getErrorMessage and is posted to quizError.
     */
    private fun <T : Any> call(single: Single<T>, onError: (Throwable) -> Unit = { quizError.value = Constants.getErrorMessage(it) }, onSuccess: (T) -> Unit) {
        disposables.add(
            single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, onError)
        )
    }

    /** create: the caller allows making a tag of the typed text, which happens only when the server allows it too. */
    fun fetchQuizTags(map: HashMap<String, Any>, create: Boolean, globalSearch: Boolean) =
        call(quizRepository.fetchTag(HashMap(map))) {
            // The server's flag counts only when the caller allowed creation too. A caller's true
            // with the server's true gives true. A caller's true with the server's false or null
            // gives false.
            it.create = create && it.create == true
            it.globalSearch = globalSearch
            respFetchTagSuccess.value = it
        }

    fun createQuizTags(req: ReqCreateQuizTag) = call(quizRepository.createQuizTag(req)) { respCreateQuizTagSuccess.value = it }

    fun manageQuestion(req: ReqAddQuestion) = call(quizRepository.manageQuestion(req)) { addQuestionSuccess.value = it }

    /** name: the file's name as sent in the part. */
    fun uploadBulkQuestions(part: MultipartBody.Part, name: String) =
        call(quizRepository.uploadBulkQuestions(part)) { bulkUploadQuestionsSuccess.value = it }

    /** next marks the answer that goes on to start an attempt. */
    fun fetchQuizQuestions(quizId: Long, settings: Boolean, next: Boolean, byQuestionType: Boolean) =
        call(quizRepository.fetchQuizQuestions(quizId, settings, byQuestionType)) {
            // next is not passed to the repository. It rides on the response so that the observer
            // knows the start-attempt flow asked.
            it.next = next
            respQuizQuestionSuccess.value = it
        }

    fun quizShow(attemptId: Long) = call(quizRepository.quizShow(attemptId)) { respQuizQuestionSuccess.value = it }

    /**
     * An HTTP error such as 404 posts just its code to respAttemptStatusFail. Network and other
     * errors post a message to quizError.
     */
    fun getAttemptStatus(quizId: Long) = call(quizRepository.getAttemptStatus(quizId), {
        if (it is HttpException) respAttemptStatusFail.value = it.code() else quizError.value = Constants.getErrorMessage(it)
    }) { respAttemptStatusSuccess.value = it }

    /**
     * errorCode 2 marks an IOException, where no response came back, such as a lost connection or
     * a socket timeout. 1 marks anything else, including HTTP errors.
     */
    private fun failure(e: Throwable, type: QuizConclusionTypes, position: Int) = hashMapOf<String, Any>(
        "quizConclusionType" to type,
        "errorCode" to if (e is IOException) 2 else 1,
        "position" to position,
        "errorMsg" to Constants.getErrorMessage(e)
    )

    /** position: the question the answer belongs to, reported back when it fails. */
    fun attemptQuiz(req: ReqQuizAttempt, type: QuizConclusionTypes, position: Int, src: String) =
        call(quizRepository.attemptQuiz(req, src), { quizAttemptFailure.value = failure(it, type, position) }) {
            // The tag is set before posting so that the observer sees it already in place.
            it.quizConclusionTypes = type
            respQuizAttemptSuccess.value = it
        }

    /**
     * Sends the same repository request as attemptQuiz but reports to the finish LiveData. Its
     * failure map carries position -1, since no single question is meant.
     */
    fun finishQuiz(req: ReqQuizAttempt, type: QuizConclusionTypes, src: String) =
        call(quizRepository.attemptQuiz(req, src), { quizFinishFailure.value = failure(it, type, -1) }) {
            it.quizConclusionTypes = type
            respQuizFinishSuccess.value = it
        }

    fun fetchQuizAnalysis(attemptId: Long) =
        call(quizRepository.fetchQuizAnalysis(attemptId)) { respAttemptWiseQuizAnalysisSuccess.value = it }

    fun downloadQuizSolution(map: HashMap<String, Any?>) {
        val request = HashMap<String, Any>()
        // Null entries are dropped before sending, so {"quizId": 5, "attemptId": null} becomes
        // {"quizId": 5}.
        map.forEach { (k, v) -> if (v != null) { request[k] = v } }
        // Failures go to quizSolutionError rather than quizError, so the download screen can
        // report them apart.
        call(quizRepository.downloadQuizSolution(request), { quizSolutionError.value = Constants.getErrorMessage(it) }) {
            quizSolutionSuccess.value = it
        }
    }

    fun fetchQuizList(map: HashMap<String, Any>) = call(quizRepository.fetchQuizList(map)) { respQuizListSuccess.value = it }

    fun fetchListOfAttempts(map: HashMap<String, Any>) =
        call(quizRepository.fetchListOfAttempts(map)) { respFetchListOfAttemptsSuccess.value = it }

    fun setQuizInfo(req: ReqSetQuizInfo) = call(quizRepository.setQuizInfo(req)) { respSetQuizInfoSuccess.value = it }

    fun fetchOrgCourses(req: ReqFetchOrgCourses) = call(quizRepository.fetchOrgCourses(req)) { respOrgCoursesSuccess.value = it }

    fun updateQuizTiming(req: ReqUpdateQuizTiming) =
        call(quizRepository.updateQuizTiming(req)) { respUpdateQuizTimingSuccess.value = it }

    override fun onCleared() {
        // Disposes every pending request, so a reply arriving afterwards sets no LiveData.
        disposables.clear()
    }
}
