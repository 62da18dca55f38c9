/*
 * Holds two request flows for the organisation's parents: the list, and the removal of one
 * parent-student link. Each flow feeds its own response, loader and error LiveData through the
 * shared load extension. All subscriptions sit in one CompositeDisposable, which is cleared when
 * the ViewModel is.
 */
package com.talnenia.connect.admin.views.parent.bulkupload.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnenia.connect.admin.model.parent.RespCreateParentAnnouncement
import com.talnenia.connect.admin.model.parent.RespFetchOrgParents
import com.talnenia.connect.admin.repository.AdminParentRepository
import com.talnenia.parentmodule.remote.load
import io.reactivex.disposables.CompositeDisposable

/** The organisation's parents beside their children: the list, and unlinking one. */
class BulkUploadParentsViewModel(private val repository: AdminParentRepository) : ViewModel() {
    private val compositeDisposable = CompositeDisposable()

    val deleteParentResponse = MutableLiveData<RespCreateParentAnnouncement>()
    val deleteParentLoader = MutableLiveData<Boolean>()
    val deleteParentError = MutableLiveData<String>()

    val parentsList = MutableLiveData<List<RespFetchOrgParents>>()
    val parentsListLoader = MutableLiveData<Boolean>()
    val parentsListError = MutableLiveData<String>()

    fun fetchParents() = compositeDisposable.load(repository.fetchOrgParents(), parentsList, parentsListLoader, parentsListError)

    /**
     * The result lands in deleteParentResponse only and the list is not refetched here, so the
     * caller has to call fetchParents afterwards to see the link gone.
     */
    fun deleteParent(studentId: String, parentId: String) =
        compositeDisposable.load(repository.deleteParent(studentId, parentId), deleteParentResponse, deleteParentLoader, deleteParentError)

    /**
     * Clearing before super.onCleared cancels requests still in flight, so none of them writes to
     * this ViewModel's LiveData afterwards.
     */
    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }
}
