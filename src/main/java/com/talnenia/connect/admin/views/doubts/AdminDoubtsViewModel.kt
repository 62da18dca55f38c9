/*
 * Three view models share one AdminDoubtsRepository: one loads the doubts for a subject and
 * status, one derives the filter's subject names, and one posts an answer. Each hands its
 * repository call to deliver with its own CompositeDisposable, which routes the error text and the
 * result into LiveData. onCleared disposes that CompositeDisposable.
 */
package com.talnenia.connect.admin.views.doubts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnenia.connect.admin.repository.AdminDoubtsRepository
import com.talnenia.connect.data.repository.deliver
import com.talnenia.connect.model.doubts.Doubt
import io.reactivex.disposables.CompositeDisposable

/** The organisation's doubts, as the staff filter chose them. */
class AdminDoubtsViewModel(private val repository: AdminDoubtsRepository) : ViewModel() {
    val doubts = MutableLiveData<List<Doubt>>()
    val doubtsError = MutableLiveData<String>()
    private val disposables = CompositeDisposable()

    /**
     * The activity passes "" when no subject is picked, and "unanswered" or "all" as the status.
     */
    fun fetchDoubts(subject: String, status: String) =
        repository.fetchOrgDoubts(subject, status).deliver(disposables, doubtsError::postValue, doubts::postValue)

    override fun onCleared() = disposables.dispose()
}

/** The filter's choices: the subjects the org's doubts are asked in. */
class FilterFragmentViewModel(private val repository: AdminDoubtsRepository) : ViewModel() {
    val subjects = MutableLiveData<List<String>>()
    private val disposables = CompositeDisposable()

    /**
     * Fetches every doubt unfiltered and keeps only subject names: nulls and blanks are dropped,
     * duplicates are removed, and the rest is sorted. For example, Physics, "", Maths and Physics
     * give [Maths, Physics]. Errors go to an empty lambda, so a failed fetch posts nothing.
     */
    fun fetchSubjects() = repository.fetchOrgDoubts("", "all").deliver(disposables, {}) { all ->
        subjects.postValue(all.mapNotNull { it.subject }.filter { it.isNotBlank() }.distinct().sorted())
    }

    override fun onCleared() = disposables.dispose()
}

/** A staff member's answer to one doubt. */
class AdminAnswerViewModel(private val repository: AdminDoubtsRepository) : ViewModel() {
    /**
     * Nullable because the response's message can be null; the activity then shows its own text.
     */
    val answerResponse = MutableLiveData<String?>()
    val answerError = MutableLiveData<String>()
    private val disposables = CompositeDisposable()

    fun postAnswer(doubtId: String, solution: String) =
        repository.postAnswerToDoubt(doubtId, solution).deliver(disposables, answerError::postValue) { answerResponse.postValue(it.message) }

    override fun onCleared() = disposables.dispose()
}
