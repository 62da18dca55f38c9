/*
 * Backs the report screens. Each method passes a repository source to load, together with the
 * LiveData for its result, loading flag and error. The screens use them to search students by
 * name, then fetch a student's parents and finished quizzes, a quiz's toppers and subject
 * analysis, and finally send a report. Searches run in their own container, apart from every other
 * call. This lets a new search cancel the old one without cancelling a parent or quiz fetch.
 * fetchParents and fetchQuizToppers pass no loading flag, so only their result and error LiveData
 * change.
 */
package com.talnenia.connect.admin.views.parent.reports.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnenia.connect.admin.model.parent.RespCreateParentAnnouncement
import com.talnenia.connect.admin.model.parent.RespFetchAllParentsOfStudent
import com.talnenia.connect.admin.model.parent.RespFetchQuizSubjectAnalysis
import com.talnenia.connect.admin.model.parent.RespFetchQuizTopper
import com.talnenia.connect.admin.model.parent.RespFetchStudentAttemptedQuizzes
import com.talnenia.connect.admin.model.parent.RespSearchStudentByName
import com.talnenia.connect.admin.repository.AdminParentRepository
import com.talnenia.parentmodule.remote.load
import io.reactivex.disposables.CompositeDisposable

/** Students found by name, their parents, the quizzes they finished and the reports sent to parents. */
class AdminReportsViewModel(private val repository: AdminParentRepository) : ViewModel() {
    private val compositeDisposable = CompositeDisposable()
    /**
     * Kept apart from compositeDisposable. This way disposeElements leaves a search running, and
     * setSearchText cancels nothing but the previous search.
     */
    private val searchDisposable = CompositeDisposable()

    val studentSearchList = MutableLiveData<List<RespSearchStudentByName>?>()
    val studentSearchListLoader = MutableLiveData<Boolean>()
    private val studentSearchListError = MutableLiveData<String>()
    val parentList = MutableLiveData<List<RespFetchAllParentsOfStudent>?>()
    val parentListError = MutableLiveData<String>()
    val allStudentAttemptedQuizzesList = MutableLiveData<RespFetchStudentAttemptedQuizzes>()
    val fetchStudentAttemptedQuizzesLoader = MutableLiveData<Boolean>()
    val fetchStudentAttemptedQuizzesError = MutableLiveData<String>()
    val quizToppersData = MutableLiveData<RespFetchQuizTopper>()
    val quizToppersDataError = MutableLiveData<String>()
    val quizSubjectAnalysis = MutableLiveData<List<RespFetchQuizSubjectAnalysis>?>()
    val quizSubjectAnalysisLoader = MutableLiveData<Boolean>()
    val quizSubjectAnalysisError = MutableLiveData<String>()
    val sendReportResponse = MutableLiveData<RespCreateParentAnnouncement>()
    val sendReportLoader = MutableLiveData<Boolean>()
    val sendReportError = MutableLiveData<String>()

    /** A blank name clears the results instead of asking the server; an earlier search's answer is dropped. */
    fun setSearchText(text: String) {
        searchDisposable.clear()
        // Blank covers both empty and whitespace-only text, e.g. "   ". postValue lets this branch
        // run off the main thread.
        if (text.isBlank()) {
            studentSearchListLoader.postValue(false)
            studentSearchList.postValue(emptyList())
        } else {
            // The name is trimmed before it is sent, so " ab " goes to the server as "ab".
            searchDisposable.load(repository.searchStudentByName(text.trim()), studentSearchList, studentSearchListLoader, studentSearchListError)
        }
    }

    /**
     * null in place of the loader: this fetch shows no loading state, only the list or
     * parentListError.
     */
    fun fetchParents(studentId: String) = compositeDisposable.load(repository.fetchParents(studentId), parentList, null, parentListError)

    fun fetchStudentAttemptedQuizzes(studentId: String) = compositeDisposable.load(
        repository.fetchStudentAttemptedQuizzes(studentId), allStudentAttemptedQuizzesList,
        fetchStudentAttemptedQuizzesLoader, fetchStudentAttemptedQuizzesError
    )

    /** The quiz's toppers, beside the student's own result in the given attempt. */
    fun fetchQuizToppers(quizId: String, attemptId: String) =
        compositeDisposable.load(repository.fetchQuizToppers(quizId, attemptId), quizToppersData, null, quizToppersDataError)

    fun fetchQuizSubjectAnalysis(attemptId: String, quizId: String) = compositeDisposable.load(
        repository.fetchQuizSubjectAnalysis(attemptId, quizId), quizSubjectAnalysis, quizSubjectAnalysisLoader, quizSubjectAnalysisError
    )

    /**
     * The remarks and all four ids go to the repository as given. The answer lands in
     * sendReportResponse.
     */
    fun sendStudentReport(attemptId: String, remarks: String, quizId: String, parentId: String, studentId: String) =
        compositeDisposable.load(
            repository.sendStudentReport(attemptId, remarks, quizId, parentId, studentId), sendReportResponse, sendReportLoader, sendReportError
        )

    /**
     * Clears only compositeDisposable, so a running search in searchDisposable keeps going.
     */
    fun disposeElements() = compositeDisposable.clear()

    override fun onCleared() {
        compositeDisposable.clear()
        // Apart from the next setSearchText, this is the only place the search container is
        // cleared.
        searchDisposable.clear()
        super.onCleared()
    }
}
