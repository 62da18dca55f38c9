package com.talnenia.parentmodule.ui.dashboard.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnenia.connect.utils.Constants
import com.talnenia.parentmodule.model.dashboard.RespGetStudentsForParent
import com.talnenia.parentmodule.remote.repository.ParentDashboardRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

/** The parent's dashboard: the students the parent can act for. */
class ParentDashboardViewModel(private val repository: ParentDashboardRepository) : ViewModel() {
    private val compositeDisposable = CompositeDisposable()

    private val _studentsList = MutableLiveData<List<RespGetStudentsForParent>?>()
    val studentsList: LiveData<List<RespGetStudentsForParent>?> get() = _studentsList
    private val _studentsListLoader = MutableLiveData<Boolean>()
    val studentsListLoader: LiveData<Boolean> get() = _studentsListLoader
    private val _studentsListError = MutableLiveData<String>()
    val studentsListError: LiveData<String> get() = _studentsListError

    fun getStudentsForParent() {
        _studentsListLoader.postValue(true)
        compositeDisposable.add(
            repository.getStudentsForParent()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<RespGetStudentsForParent>>() {
                    override fun onSuccess(t: List<RespGetStudentsForParent>) {
                        _studentsList.postValue(t)
                        _studentsListLoader.postValue(false)
                    }

                    override fun onError(e: Throwable) {
                        _studentsListLoader.postValue(false)
                        _studentsListError.postValue(Constants.getErrorMessage(e))
                    }
                })
        )
    }

    /** Cancels the requests in flight; later requests still run. */
    fun disposeElements() {
        compositeDisposable.clear()
    }

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }
}
