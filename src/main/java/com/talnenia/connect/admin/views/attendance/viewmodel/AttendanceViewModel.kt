/*
 * Loads the attendance batches and sends one day's marks for a batch, publishing the results
 * through LiveData. A successful mark posts the server's message and then reloads the batches, so
 * the list reflects the new marks.
 */
package com.talnenia.connect.admin.views.attendance.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnenia.connect.admin.model.attendance.RespBatchAttendance
import com.talnenia.connect.admin.repository.AdminAttendanceRepository
import com.talnenia.connect.utils.Constants
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/** The batches to take attendance in, and marking who was present on a day. */
class AttendanceViewModel(private val repository: AdminAttendanceRepository) : ViewModel() {
    val batches = MutableLiveData<List<RespBatchAttendance>>()
    val message = MutableLiveData<String>()
    val error = MutableLiveData<String>()
    private val disposables = CompositeDisposable()

    fun fetchBatches() = call(repository.fetchBatchStudents()) { batches.value = it }

    fun markAttendance(batchId: String, date: String, marks: List<RespBatchAttendance.Mark>) =
        call(repository.markAttendance(batchId, date, marks)) {
            message.value = it.message
            fetchBatches()
        }

    /**
     * Runs the request on the IO scheduler and delivers it on the main thread, where
     * LiveData.value may be set. Failures become a readable string in error, and the subscription
     * joins the composite so onCleared can dispose it.
     */
    private fun <T : Any> call(single: Single<T>, onSuccess: (T) -> Unit) {
        disposables.add(single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(onSuccess) { error.value = Constants.getErrorMessage(it) })
    }

    override fun onCleared() = disposables.clear()
}
