/*
 * Runs each UserRepository request on the io scheduler and delivers its result on the main thread.
 * Results go into a MutableLiveData that screens observe through read-only getters, and any error
 * becomes a message through Constants.getErrorMessage. Most calls share the private load helper;
 * fetchBatchesInOrganisation and fetchStudentAssignmentReport write out the same chain, and the
 * report call also toggles a loader flag. Errors are split three ways: batches and the homework
 * list share assignmentError, the report has its own, and submission fetch, delete and store share
 * submissionError. Every subscription goes into one CompositeDisposable.
 */
package com.talnenia.connect.views.assignment.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnenia.connect.admin.model.assignment.ReqDeleteStudentAttachment
import com.talnenia.connect.admin.model.assignment.ReqFetchStudentSubmission
import com.talnenia.connect.admin.model.assignment.ReqStoreSubmission
import com.talnenia.connect.admin.model.assignment.RespFetchStudentAssignment
import com.talnenia.connect.admin.model.assignment.RespFetchStudentAssignmentReport
import com.talnenia.connect.admin.model.assignment.RespFetchStudentSubmission
import com.talnenia.connect.admin.model.assignment.RespStoreSubmission
import com.talnenia.connect.data.repository.UserRepository
import com.talnenia.connect.model.ResponseMessage
import io.reactivex.Single
import com.talnenia.connect.model.batch.ReqUserBatches
import com.talnenia.connect.model.batch.RespUserBatches
import com.talnenia.connect.utils.Constants
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * A student's homework screens' data: the homework, the student's submission (upload, delete,
 * submit), the staff's assessment, and the student's batches in the organisation.
 */
class StudentAssignmentViewModel(private val userRepository: UserRepository) : ViewModel() {
    private val batchesInOrganisation = MutableLiveData<List<RespUserBatches>?>()
    private val assignmentError = MutableLiveData<String>()
    /**
     * Shared by all requests. clear() cancels them and leaves it usable; dispose() cancels them
     * and makes anything added later be disposed at once.
     */
    private val disposables = CompositeDisposable()

    fun batchesInOrganisationResponse(): LiveData<List<RespUserBatches>?> = batchesInOrganisation

    fun assignmentError(): LiveData<String> = assignmentError

    fun fetchBatchesInOrganisation(body: ReqUserBatches) {
        disposables.add(userRepository.fetchBatchesInOrganisation(body)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ batchesInOrganisation.value = it }, { assignmentError.value = Constants.getErrorMessage(it) }))
    }

    private val studentAssignments = MutableLiveData<RespFetchStudentAssignment>()
    private val assignmentReport = MutableLiveData<List<RespFetchStudentAssignmentReport>?>()
    /**
     * True while the report request runs, and set back to false after either success or error.
     */
    private val assignmentReportLoader = MutableLiveData<Boolean>()
    private val assignmentReportError = MutableLiveData<String>()
    private val studentSubmission = MutableLiveData<RespFetchStudentSubmission?>()
    private val deleteAttachment = MutableLiveData<ResponseMessage>()
    private val storeSubmission = MutableLiveData<RespStoreSubmission>()
    private val submissionError = MutableLiveData<String>()

    fun studentAssignmentsResponse(): LiveData<RespFetchStudentAssignment> = studentAssignments
    fun fetchStudentAssignmentDetailsResponse(): LiveData<List<RespFetchStudentAssignmentReport>?> = assignmentReport
    fun assignmentReportLoader(): LiveData<Boolean> = assignmentReportLoader
    fun assignmentReportError(): LiveData<String> = assignmentReportError
    fun fetchStudentSubmissionResponse(): LiveData<RespFetchStudentSubmission?> = studentSubmission
    fun deleteStudentAttachmentResponse(): LiveData<ResponseMessage> = deleteAttachment
    fun storeSubmissionResponse(): LiveData<RespStoreSubmission> = storeSubmission
    fun submissionError(): LiveData<String> = submissionError

    /**
     * Fails into assignmentError, the same LiveData that batch errors use, so an observer cannot
     * tell which request failed.
     */
    fun fetchStudentAssignments(orgId: String) = load(userRepository.fetchStudentAssignments(orgId), studentAssignments, assignmentError)

    fun fetchStudentAssignmentReport(assignmentId: String) {
        assignmentReportLoader.value = true
        // doFinally runs after the success or error callback, so the loader turns false only once
        // the report or the message has been posted.
        disposables.add(userRepository.fetchStudentAssignmentReport(assignmentId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doFinally { assignmentReportLoader.value = false }
            .subscribe({ assignmentReport.value = it }, { assignmentReportError.value = Constants.getErrorMessage(it) }))
    }

    fun fetchStudentSubmission(body: ReqFetchStudentSubmission) = load(userRepository.fetchStudentSubmission(body), studentSubmission, submissionError)

    fun deleteAttachment(body: ReqDeleteStudentAttachment) = load(userRepository.deleteStudentAttachment(body), deleteAttachment, submissionError)

    fun storeSubmission(body: ReqStoreSubmission) = load(userRepository.storeSubmission(body), storeSubmission, submissionError)

    /**
     * Because result is MutableLiveData<in T>, a LiveData of a nullable or wider type, such as
     * studentSubmission, accepts T. Setting value needs the main thread, which observeOn provides.
     */
    private fun <T> load(single: Single<T>, result: MutableLiveData<in T>, error: MutableLiveData<String>) {
        disposables.add(single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result.value = it }, { error.value = Constants.getErrorMessage(it) }))
    }

    /**
     * Cancels requests still in flight but leaves the view model able to start new ones, unlike
     * onCleared.
     */
    fun disposeElements() = disposables.clear()

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
