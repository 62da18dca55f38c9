/*
 * Holds one set of three LiveData per server call: the result, a loading flag and an error. Each
 * call starts by handing the repository's source and its own three LiveData to the load extension,
 * together with the shared CompositeDisposable. Because every call has its own LiveData, a screen
 * can watch the thread list, one thread, a reply and a new message separately. The calls do not
 * depend on each other and can run in any order.
 */
package com.talnenia.connect.admin.views.parent.messages.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnenia.connect.admin.model.parent.RespCreateParentAnnouncement
import com.talnenia.connect.admin.model.parent.RespFetchAllParentMessages
import com.talnenia.connect.admin.model.parent.RespFetchParentMessageThread
import com.talnenia.connect.admin.repository.AdminParentRepository
import com.talnenia.parentmodule.remote.load
import io.reactivex.disposables.CompositeDisposable

/** The admin's message threads with parents: the list, one thread, replies and new messages. */
class ParentMessageViewModel(private val repository: AdminParentRepository) : ViewModel() {
    /**
     * The one container passed to load for every call below, so a single clear reaches all of
     * them.
     */
    private val compositeDisposable = CompositeDisposable()

    val allMessagesList = MutableLiveData<List<RespFetchAllParentMessages>?>()
    val fetchAllMessagesLoader = MutableLiveData<Boolean>()
    val fetchAllMessagesError = MutableLiveData<String>()
    val fetchMessageThreadResponse = MutableLiveData<RespFetchParentMessageThread>()
    val fetchMessageThreadLoader = MutableLiveData<Boolean>()
    val fetchMessageThreadError = MutableLiveData<String>()
    val replyToMessageResponse = MutableLiveData<RespCreateParentAnnouncement>()
    val replyToMessageLoader = MutableLiveData<Boolean>()
    val replyToMessageError = MutableLiveData<String>()
    val createNewMessageResponse = MutableLiveData<RespCreateParentAnnouncement>()
    val createNewMessageLoader = MutableLiveData<Boolean>()
    val createNewMessageError = MutableLiveData<String>()

    fun fetchAllMessages() =
        compositeDisposable.load(repository.fetchAllMessages(), allMessagesList, fetchAllMessagesLoader, fetchAllMessagesError)

    /**
     * isReport goes to the repository unchanged. The thread's result, loading state and error use
     * LiveData apart from the list's.
     */
    fun fetchMessageThread(threadId: String, isReport: Boolean) = compositeDisposable.load(
        repository.fetchMessageThread(threadId, isReport), fetchMessageThreadResponse, fetchMessageThreadLoader, fetchMessageThreadError
    )

    fun replyToMessage(threadId: String, text: String) =
        compositeDisposable.load(repository.replyToMessage(threadId, text), replyToMessageResponse, replyToMessageLoader, replyToMessageError)

    fun createNewMessage(text: String, receiverId: String) = compositeDisposable.load(
        repository.createNewMessage(text, receiverId), createNewMessageResponse, createNewMessageLoader, createNewMessageError
    )

    /**
     * clear, unlike dispose, leaves the container usable, so calls started after disposeElements
     * are still added to it.
     */
    fun disposeElements() = compositeDisposable.clear()

    override fun onCleared() {
        // Cleared here too, because disposeElements may never have been called before the view
        // model is destroyed.
        compositeDisposable.clear()
        super.onCleared()
    }
}
