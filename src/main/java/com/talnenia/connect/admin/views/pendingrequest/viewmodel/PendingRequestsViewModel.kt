/*
 * Keeps the last server lists in private fields and derives every shown list from them locally.
 * showRequests (students) and showParentRequests (parents) run after each fetch and after each
 * search or filter change, so narrowing a list never calls the server. Each approve, reject or
 * restore goes through change, which posts the server's message and runs the matching fetch again;
 * that fetch then rebuilds the shown lists. All LiveData are set with value, so the public methods
 * must be called on the main thread, where the results are also observed.
 */
package com.talnenia.connect.admin.views.pendingrequest.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnenia.connect.admin.model.attendance.BatchesItem
import com.talnenia.connect.admin.model.batch.RespApprovePendingStudents
import com.talnenia.connect.admin.model.parent.RespFetchParentPendingRequests
import com.talnenia.connect.admin.model.pendingrequest.RespFetchStudentPendingRequests.PendingBatchFilter
import com.talnenia.connect.admin.model.pendingrequest.RespFetchStudentPendingRequests.PendingRequest
import com.talnenia.connect.admin.repository.PendingRequestsRepository
import com.talnenia.connect.utils.Constants
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The students' join requests: the whole list from the server, narrowed by the search text and the
 * batches picked in the filter sheet; approving or rejecting reloads it.
 */
class PendingRequestsViewModel(private val repository: PendingRequestsRepository) : ViewModel() {

    val studentPendingRequests = MutableLiveData<List<PendingRequest>>()
    val studentPendingRequestsLoader = MutableLiveData<Boolean>()
    val pendingStudentsFilters = MutableLiveData<List<PendingBatchFilter>>()
    val rejectedStudentsFilters = MutableLiveData<List<PendingBatchFilter>>()
    val message = MutableLiveData<String>()

    /**
     * The unfiltered student requests from the last fetch. showRequests always filters from this,
     * never from the list already shown.
     */
    private var allRequests: List<PendingRequest> = emptyList()
    /**
     * Always stored trimmed; empty means no search.
     */
    private var searchText = ""
    private val compositeDisposable = CompositeDisposable()

    fun fetchStudentPendingRequests() {
        // Set before the call and cleared in both outcomes below.
        studentPendingRequestsLoader.value = true
        compositeDisposable.add(repository.fetchStudentPendingRequests()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                allRequests = it.requests ?: emptyList()
                // The batch ids picked before this reload, read before the filter list is rebuilt
                // so the choice survives the reload.
                val picked = pendingStudentsFilters.value.orEmpty().filter { f -> f.isSelected }.map { f -> f.batchId }
                // Filters are rebuilt from the requests themselves: each batchId with its name, or
                // the id when the name is null, once per distinct pair. E.g. requests in A
                // (Alpha), A (Alpha) and B (no name) give the filters Alpha and B, and Alpha stays
                // picked if A was picked before. A batch with no requests left disappears, and its
                // pick goes with it.
                pendingStudentsFilters.value = allRequests.mapNotNull { r -> r.batchId?.let { id -> id to (r.batchName ?: id) } }
                    .distinct().map { (id, name) -> PendingBatchFilter(id, name, id in picked) }
                studentPendingRequestsLoader.value = false
                showRequests()
            }, {
                studentPendingRequestsLoader.value = false
                message.value = Constants.getErrorMessage(it)
            }))
    }

    fun setPendingSearchText(text: String) {
        searchText = text.trim()
        // No server call: the kept requests are filtered again.
        showRequests()
    }

    /** [type] 1 is the pending list; [clear] drops every picked batch. */
    fun applyFilters(type: Int, clear: Boolean) {
        // Any other type returns without touching the filters.
        if (type != 1) return
        // Flags are cleared on the existing filter objects. pendingStudentsFilters itself is not
        // set again, so only the shown list changes.
        if (clear) pendingStudentsFilters.value.orEmpty().forEach { it.isSelected = false }
        showRequests()
    }

    fun approveStudentPendingRequest(userId: String) = answer(listOf(userId), true)

    fun rejectStudentPendingRequest(userId: String) = answer(listOf(userId), false)

    /** [isAll]: every request shown now, as narrowed by the search and the filter. */
    fun approveStudentAllPendingRequest(isAll: Boolean) {
        // false sends nothing.
        if (isAll) answer(shownUserIds(), true)
    }

    fun rejectStudentAllPendingRequest(isAll: Boolean) {
        if (isAll) answer(shownUserIds(), false)
    }

    /**
     * Uses the list as shown now, after search and batch filter, so hidden requests are never
     * answered. Null ids are dropped and repeats are sent once.
     */
    private fun shownUserIds() = studentPendingRequests.value.orEmpty().mapNotNull { it.userId }.distinct()

    private fun answer(userIds: List<String>, approve: Boolean) {
        // An empty list sends nothing, e.g. approving all while the search matches no request.
        if (userIds.isNotEmpty()) change(repository.answerStudentRequests(userIds, approve), studentPendingRequestsLoader, ::fetchStudentPendingRequests)
    }

    /** Sends a request's change, shows the server's message and reloads the list; [loader] shows meanwhile. */
    private fun change(call: Single<RespApprovePendingStudents>, loader: MutableLiveData<Boolean>, reload: () -> Unit) {
        loader.value = true
        compositeDisposable.add(call
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                message.value = it.message
                // The loader is not cleared on success here. reload sets it again and clears it
                // when the list arrives.
                reload()
            }, {
                // On failure nothing is reloaded, so the shown list stays as it was.
                loader.value = false
                message.value = Constants.getErrorMessage(it)
            }))
    }

    private fun showRequests() {
        // No picked batch means no batch filter.
        val picked = pendingStudentsFilters.value.orEmpty().filter { it.isSelected }.map { it.batchId }
        // A request passes when its batch is picked (or none are) and the search text is found in
        // the name ignoring case, or in the phone exactly as typed. E.g. "ra" matches a name
        // containing "RA". While a batch is picked, requests without a batchId never pass.
        studentPendingRequests.value = allRequests.filter {
            (picked.isEmpty() || it.batchId in picked) && (searchText.isEmpty() ||
                it.userName.orEmpty().contains(searchText, true) || it.userPhone.orEmpty().contains(searchText))
        }
    }

    // Parents' requests: the filter is base (0 pending, 4 rejected) + 1 for new students + 2 for existing ones;
    // the base alone, or both, shows every request.
    val parentPendingRequests = MutableLiveData<List<RespFetchParentPendingRequests>>()
    val parentRejectedRequests = MutableLiveData<List<RespFetchParentPendingRequests>>()
    val parentPendingRequestsLoader = MutableLiveData<Boolean>()
    /**
     * Starts at 0: every pending request.
     */
    val parentPendingFilter = MutableLiveData(0)
    /**
     * Starts at 4: every rejected request.
     */
    val parentRejectedFilter = MutableLiveData(4)
    val allBatchesList = MutableLiveData<List<BatchesItem?>?>()
    val allBatchesListError = MutableLiveData<String>()
    val updateUserBatch = MutableLiveData<RespApprovePendingStudents>()
    val updateUserBatchLoader = MutableLiveData<Boolean>()
    val updateUserBatchError = MutableLiveData<String>()
    /**
     * The last parent fetch, holding both pending and rejected requests. The two shown lists are
     * cut from it by status.
     */
    private var parentRequests: List<RespFetchParentPendingRequests> = emptyList()

    fun fetchParentPendingRequests() {
        parentPendingRequestsLoader.value = true
        compositeDisposable.add(repository.fetchParentPendingRequests()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Replaced whole. A request whose status is neither "pending" nor "rejected" is
                // kept but shown in neither list.
                parentRequests = it
                parentPendingRequestsLoader.value = false
                showParentRequests()
            }, {
                parentPendingRequestsLoader.value = false
                message.value = Constants.getErrorMessage(it)
            }))
    }

    fun setParentPendingFilter(flag: Int) {
        parentPendingFilter.value = flag
        showParentRequests()
    }

    fun setParentRejectedFilter(flag: Int) {
        parentRejectedFilter.value = flag
        showParentRequests()
    }

    private fun showParentRequests() {
        parentPendingRequests.value = parentRequests("pending", parentPendingFilter.value ?: 0)
        // The rejected flag is stored with base 4, so 4 is subtracted to get the kind. E.g. 6
        // gives 2, existing students only.
        parentRejectedRequests.value = parentRequests("rejected", (parentRejectedFilter.value ?: 4) - 4)
    }

    private fun parentRequests(status: String, kind: Int) = parentRequests.filter {
        // kind 0 or 3 keeps all requests, 1 keeps only isNewUser == true, and 2 keeps the rest,
        // including a null isNewUser.
        it.status == status && (kind == 0 || kind == 3 || (it.isNewUser == true) == (kind == 1))
    }

    /**
     * Shares the parent loader, so the list shows loading until the reload finishes.
     */
    fun rejectParentPendingRequest(parentId: String, userId: String) =
        change(repository.rejectParentPendingRequest(parentId, userId), parentPendingRequestsLoader, ::fetchParentPendingRequests)

    /**
     * The defaults let a caller pass only restoreAll. All three values go to the repository as
     * they are.
     */
    fun restoreParentPendingRequest(parentId: String = "", userId: String = "", restoreAll: Boolean = false) =
        change(repository.restoreParentPendingRequest(parentId, userId, restoreAll), parentPendingRequestsLoader, ::fetchParentPendingRequests)

    /**
     * No loader: only allBatchesList or allBatchesListError changes.
     */
    fun fetchAllBatches() {
        compositeDisposable.add(repository.fetchAllBatches()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ allBatchesList.value = it.batches }, { allBatchesListError.value = Constants.getErrorMessage(it) }))
    }

    /**
     * Does not reload the parent requests; the pending fragment reloads them when the batch sheet
     * closes.
     */
    fun assignBatchToUser(batchId: String, userId: String) {
        updateUserBatchLoader.value = true
        compositeDisposable.add(repository.assignBatchToUser(batchId, userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                updateUserBatchLoader.value = false
                updateUserBatch.value = it
            }, {
                updateUserBatchLoader.value = false
                updateUserBatchError.value = Constants.getErrorMessage(it)
            }))
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing the running calls keeps their callbacks from setting LiveData after the view
        // model is gone.
        compositeDisposable.clear()
    }
}
