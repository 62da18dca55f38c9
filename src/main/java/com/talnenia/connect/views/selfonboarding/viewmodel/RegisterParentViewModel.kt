/*
 * Registers a parent in two requests that must come in order. fetchStudent looks up the child by
 * phone and organisation, and also remembers the parent's name, phone and organisation id.
 * selfRegisterParent then sends those remembered values together with the child's user id taken
 * from the lookup result. Both requests share the loader flag, and each reports through its own
 * success and error LiveData on the main thread.
 */
package com.talnenia.connect.views.selfonboarding.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnenia.connect.data.repository.UserRepository
import com.talnenia.connect.model.ResponseMessage
import com.talnenia.connect.model.selfonboarding.RespStudentDetails
import com.talnenia.connect.utils.Constants
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * A parent's registration: the parent's details and the child's phone are kept here, the child is
 * fetched, then the parent is registered linked to that child.
 */
class RegisterParentViewModel(private val userRepository: UserRepository) : ViewModel() {
    private val compositeDisposable = CompositeDisposable()
    private var parentName = ""
    private var parentPhone = ""
    private var orgId = ""

    private val _fetchStudentDetails = MutableLiveData<RespStudentDetails>()
    val fetchStudentDetails: LiveData<RespStudentDetails> = _fetchStudentDetails
    val fetchStudentError = MutableLiveData<String>()
    val loader = MutableLiveData<Boolean>()
    val selfRegisterParentResponse = MutableLiveData<ResponseMessage>()
    val selfRegisterParentError = MutableLiveData<String>()

    /**
     * The parent's details are stored before the request starts, so they stay set even if the
     * lookup fails. Each later call overwrites them.
     */
    fun fetchStudent(name: String, phone: String, studentPhone: String, orgId: String) {
        parentName = name
        parentPhone = phone
        this.orgId = orgId
        loader.value = true
        compositeDisposable.add(
            userRepository.fetchStudentDetails(studentPhone, orgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // observeOn moves these callbacks to the main thread, which is what allows
                    // plain value assignment on the LiveData here.
                    loader.value = false
                    _fetchStudentDetails.value = it
                }, {
                    loader.value = false
                    fetchStudentError.value = Constants.getErrorMessage(it)
                })
        )
    }

    fun selfRegisterParent() {
        // Until a lookup has produced a student with a user id, this returns at once without
        // touching loader. A failed lookup does not clear an earlier successful result, so that
        // earlier student's id is the one sent.
        val studentId = _fetchStudentDetails.value?.userDetails?.userId ?: return
        loader.value = true
        compositeDisposable.add(
            userRepository.selfRegisterParent(parentName, parentPhone, studentId, orgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loader.value = false
                    selfRegisterParentResponse.value = it
                }, {
                    loader.value = false
                    selfRegisterParentError.value = Constants.getErrorMessage(it)
                })
        )
    }

    /**
     * Clearing cancels any request still running, so its callbacks cannot set LiveData after the
     * ViewModel is gone.
     */
    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }
}
