/*
 * Fetches leads and changes a lead's status through AdminLeadsRepository, running each Single on
 * the io scheduler and handling its result on the main thread. A successful update posts the
 * server's message and then fetches the whole list again, so leads reflects the new status.
 */
package com.talnenia.connect.admin.views.leads.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnenia.connect.admin.model.leads.RespLead
import com.talnenia.connect.admin.repository.AdminLeadsRepository
import com.talnenia.connect.utils.Constants
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/** The organisation's leads, and moving one to another follow-up status. */
class LeadsViewModel(private val repository: AdminLeadsRepository) : ViewModel() {
    val leads = MutableLiveData<List<RespLead>>()
    val message = MutableLiveData<String>()
    val error = MutableLiveData<String>()
    private val disposables = CompositeDisposable()

    fun fetchLeads() = call(repository.fetchLeads()) { leads.value = it }

    fun updateLead(id: String, status: String) = call(repository.updateLead(id, status)) {
        message.value = it.message
        fetchLeads()
    }

    /**
     * Shared runner: success goes to onSuccess, and any failure becomes text in error through
     * Constants.getErrorMessage. The subscription is kept in disposables.
     */
    private fun <T : Any> call(single: Single<T>, onSuccess: (T) -> Unit) {
        disposables.add(single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(onSuccess) { error.value = Constants.getErrorMessage(it) })
    }

    /**
     * Disposes any request still in flight so that no callback runs after the ViewModel is
     * cleared.
     */
    override fun onCleared() = disposables.clear()
}
