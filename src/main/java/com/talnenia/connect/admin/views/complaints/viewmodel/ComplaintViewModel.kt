/*
 * Holds the organisation's complaints, a success message and an error as LiveData, and fetches or
 * resolves complaints through the repository. A resolve that succeeds publishes the server's
 * message first and then refetches, so observers see the updated statuses.
 */
package com.talnenia.connect.admin.views.complaints.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnenia.connect.admin.model.complaint.RespComplaint
import com.talnenia.connect.admin.repository.AdminComplaintRepository
import com.talnenia.connect.utils.Constants
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/** The organisation's complaints, and resolving one. */
class ComplaintViewModel(private val repository: AdminComplaintRepository) : ViewModel() {
    val complaints = MutableLiveData<List<RespComplaint>>()
    val message = MutableLiveData<String>()
    val error = MutableLiveData<String>()
    private val disposables = CompositeDisposable()

    fun fetchComplaints() = call(repository.fetchComplaints()) { complaints.value = it }

    fun resolveComplaint(id: String) = call(repository.resolveComplaint(id)) {
        message.value = it.message
        fetchComplaints()
    }

    /**
     * Subscribes on the IO scheduler and observes on the main thread, where LiveData.value may be
     * set. Each subscription joins the composite, so onCleared disposes any that are still
     * running.
     */
    private fun <T : Any> call(single: Single<T>, onSuccess: (T) -> Unit) {
        disposables.add(single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(onSuccess) { error.value = Constants.getErrorMessage(it) })
    }

    override fun onCleared() = disposables.clear()
}
