package com.talnenia.connect.admin.views.assignment.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnenia.connect.admin.model.assignment.RespShowAssignment
import com.talnenia.connect.admin.repository.AssignmentsRepository
import com.talnenia.connect.utils.Constants
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

/** Loads a batch's homework. */
class AssignmentsViewModel(private val assignmentsRepository: AssignmentsRepository) : ViewModel() {

    private val assignmentList = MutableLiveData<RespShowAssignment>()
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

    fun disposeElements() {
        compositeDisposable.clear()
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }
}
