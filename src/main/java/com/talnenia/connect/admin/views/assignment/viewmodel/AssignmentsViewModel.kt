/*
 * Runs the homework requests from AssignmentsRepository on the io scheduler and delivers results
 * on the main thread through LiveData. getAllAssignments uses its own observer and postValue,
 * while create, fetch-submissions and assess share the generic load, which sets values directly.
 * All errors become text in the single assignmentError stream. Every subscription joins one
 * CompositeDisposable, which is cleared when the view model is cleared or when disposeElements is
 * called.
 */
package com.talnenia.connect.admin.views.assignment.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnenia.connect.admin.model.assignment.ReqAssessSubmission
import com.talnenia.connect.admin.model.assignment.ReqCreateAssignment
import com.talnenia.connect.admin.model.assignment.RespAssignmentSubmission
import com.talnenia.connect.admin.model.assignment.RespShowAssignment
import com.talnenia.connect.model.ResponseMessage
import io.reactivex.Single
import com.talnenia.connect.admin.repository.AssignmentsRepository
import com.talnenia.connect.utils.Constants
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

/** A batch's homework: the lists, creating one, and the submissions with their marks. */
class AssignmentsViewModel(private val assignmentsRepository: AssignmentsRepository) : ViewModel() {

    private val assignmentList = MutableLiveData<RespShowAssignment>()
    /**
     * Shared by every request, so an observer cannot tell which call failed.
     */
    private val assignmentError = MutableLiveData<String>()
    private val compositeDisposable = CompositeDisposable()

    fun assignmentList(): LiveData<RespShowAssignment> = assignmentList
    fun assignmentError(): LiveData<String> = assignmentError

    fun getAllAssignments(batchId: String) {
        compositeDisposable.add(
            assignmentsRepository.fetchAssignments(batchId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<RespShowAssignment>() {
                    override fun onSuccess(t: RespShowAssignment) {
                        assignmentList.postValue(t)
                    }

                    override fun onError(e: Throwable) {
                        assignmentError.postValue(Constants.getErrorMessage(e))
                    }
                })
        )
    }

    /**
     * Exposed as MutableLiveData rather than through LiveData getters; screens observe them
     * directly.
     */
    val createResponse = MutableLiveData<ResponseMessage>()
    val submissions = MutableLiveData<List<RespAssignmentSubmission>>()
    val assessResponse = MutableLiveData<ResponseMessage>()

    fun createAssignment(body: ReqCreateAssignment) = load(assignmentsRepository.createAssignment(body), createResponse)

    fun fetchSubmissions(assignmentId: String) = load(assignmentsRepository.fetchSubmissions(assignmentId), submissions)

    fun assessSubmission(body: ReqAssessSubmission) = load(assignmentsRepository.assessSubmission(body), assessResponse)

    /**
     * Delivery is already on the main thread, so setValue is allowed here. The disposable is kept
     * so that clearing cancels calls still in flight.
     */
    private fun <T> load(single: Single<T>, result: MutableLiveData<T>) {
        compositeDisposable.add(single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result.value = it }, { assignmentError.value = Constants.getErrorMessage(it) }))
    }

    /**
     * clear disposes current calls but leaves the container usable, so later requests still run.
     */
    fun disposeElements() {
        compositeDisposable.clear()
    }

    /**
     * Cancels pending calls so no result reaches LiveData after the owner is gone.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }
}
