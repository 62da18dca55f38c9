/*
 * Lists, adds and deletes a batch's links through LinkRepository. send subscribes each call on the
 * io scheduler, observes it on the main thread and posts the result to that call's own private
 * LiveData, which the getter functions expose read-only. A failure from any of the three calls
 * goes to the one error LiveData, so an observer cannot tell which call failed.
 */
package com.talnenia.connect.admin.views.links.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnenia.connect.admin.model.link.ReqAddLink
import com.talnenia.connect.admin.model.link.RespLinksList
import com.talnenia.connect.admin.repository.LinkRepository
import com.talnenia.connect.model.ResponseMessage
import com.talnenia.connect.utils.Constants
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/** A batch's links: list, add, delete; failures go to linksError. */
class LinkViewModel(private val linkRepository: LinkRepository) : ViewModel() {
    private val links = MutableLiveData<RespLinksList>()
    private val deleted = MutableLiveData<ResponseMessage>()
    private val added = MutableLiveData<ResponseMessage>()
    private val error = MutableLiveData<String>()
    private val disposables = CompositeDisposable()

    /**
     * Read-only views of the private MutableLiveData, so only this class can post values.
     */
    fun fetchLinksListSuccess(): LiveData<RespLinksList> = links
    fun deleteLinkSuccess(): LiveData<ResponseMessage> = deleted
    fun addLinkSuccess(): LiveData<ResponseMessage> = added
    fun linksError(): LiveData<String> = error

    fun fetchLinks(batchId: String) = send(linkRepository.fetchLinks(batchId), links)
    fun deleteLink(linkId: String, batchId: String) = send(linkRepository.deleteLink(linkId, batchId), deleted)
    fun addLink(body: ReqAddLink) = send(linkRepository.addLink(body), added)

    /**
     * T : Any keeps the success value non-null, so result never receives null. Each subscription
     * is added to disposables.
     */
    private fun <T : Any> send(request: Single<T>, result: MutableLiveData<T>) {
        disposables.add(request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result.value = it }, { error.value = Constants.getErrorMessage(it) }))
    }

    override fun onCleared() {
        // Disposes in-flight requests so that none of them writes to the LiveData after the
        // ViewModel is cleared.
        disposables.dispose()
        super.onCleared()
    }
}
