/*
 * Keeps the state of two requests, the homework list and one homework's submissions, each as
 * result, loader and error LiveData that screens observe. Both fetches start through the load
 * extension on compositeDisposable. Both disposeElements and onCleared clear that container.
 */
package com.talnenia.parentmodule.ui.homework.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnenia.parentmodule.model.homework.RespFetchAllHomework
import com.talnenia.parentmodule.model.homework.RespFetchHomeworkSubmissions
import com.talnenia.parentmodule.remote.load
import com.talnenia.parentmodule.remote.repository.ParentHomeworkRepository
import io.reactivex.disposables.CompositeDisposable

/** The parent module's homework screens' state. */
class ParentHomeworkViewModel(private val repository: ParentHomeworkRepository) : ViewModel() {
    private val compositeDisposable = CompositeDisposable()

    val allHomeworkList = MutableLiveData<List<RespFetchAllHomework>>()
    val fetchHomeworksLoader = MutableLiveData<Boolean>()
    val fetchHomeworksError = MutableLiveData<String>()

    fun fetchAllHomework() =
        compositeDisposable.load(repository.fetchAllHomework(), allHomeworkList, fetchHomeworksLoader, fetchHomeworksError)

    val submissions = MutableLiveData<RespFetchHomeworkSubmissions>()
    val submissionsLoader = MutableLiveData<Boolean>()
    val submissionsError = MutableLiveData<String>()

    /** The files the student handed in for a homework. */
    fun fetchHomeworkSubmissions(homeworkId: String) =
        compositeDisposable.load(repository.fetchHomeworkSubmissions(homeworkId), submissions, submissionsLoader, submissionsError)

    /**
     * clear(), unlike dispose(), leaves the container usable, so a later fetch can still start.
     */
    fun disposeElements() = compositeDisposable.clear()

    override fun onCleared() {
        // Cancels pending requests once the view model is discarded.
        compositeDisposable.clear()
        super.onCleared()
    }
}
