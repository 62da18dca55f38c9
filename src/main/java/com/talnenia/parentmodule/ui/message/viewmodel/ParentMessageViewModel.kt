/*
 * Holds the message screens' state as one result, loader and error set per request, each started
 * through the load extension on compositeDisposable. Threads and reports come from the same
 * repository call, told apart by a boolean flag, and go into separate holders. The new-message set
 * is private and exposed as read-only LiveData through getter functions; the other sets are public
 * mutable holders.
 */
package com.talnenia.parentmodule.ui.message.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnenia.connect.admin.model.parent.RespFetchAllParentMessages
import com.talnenia.connect.admin.model.parent.RespFetchParentMessageThread
import com.talnenia.parentmodule.model.call.RespParentScheduleCall
import com.talnenia.parentmodule.remote.load
import com.talnenia.parentmodule.remote.repository.ParentMessageRepository
import io.reactivex.disposables.CompositeDisposable

/** The parent module's message screens' state: threads with tutors and received reports. */
class ParentMessageViewModel(private val repository: ParentMessageRepository) : ViewModel() {
    private val compositeDisposable = CompositeDisposable()

    val allMessagesList = MutableLiveData<List<RespFetchAllParentMessages>?>()
    val fetchAllMessagesLoader = MutableLiveData<Boolean>()
    val fetchAllMessagesError = MutableLiveData<String>()

    /**
     * false asks for the threads; fetchReceivedReports passes true to the same call.
     */
    fun fetchAllMessages() =
        compositeDisposable.load(repository.fetchAllMessages(false), allMessagesList, fetchAllMessagesLoader, fetchAllMessagesError)

    /**
     * Same type as allMessagesList but with its own holders, so loading reports never overwrites
     * the thread list.
     */
    val receivedReports = MutableLiveData<List<RespFetchAllParentMessages>?>()
    val receivedReportsLoader = MutableLiveData<Boolean>()
    val receivedReportsError = MutableLiveData<String>()

    fun fetchReceivedReports() =
        compositeDisposable.load(repository.fetchAllMessages(true), receivedReports, receivedReportsLoader, receivedReportsError)

    val fetchMessageThreadResponse = MutableLiveData<RespFetchParentMessageThread>()
    val fetchMessageThreadLoader = MutableLiveData<Boolean>()
    val fetchMessageThreadError = MutableLiveData<String>()

    fun fetchMessageThread(threadId: String, isReport: Boolean) = compositeDisposable.load(
        repository.fetchMessageThread(threadId, isReport), fetchMessageThreadResponse, fetchMessageThreadLoader, fetchMessageThreadError
    )

    /**
     * Replies and new messages both come back as RespParentScheduleCall.
     */
    val replyToMessageResponse = MutableLiveData<RespParentScheduleCall>()
    val replyToMessageLoader = MutableLiveData<Boolean>()
    val replyToMessageError = MutableLiveData<String>()

    fun replyToMessage(threadId: String, text: String) = compositeDisposable.load(
        repository.replyToMessage(threadId, text), replyToMessageResponse, replyToMessageLoader, replyToMessageError
    )

    /**
     * Private so screens can only observe; createNewMessage is the only place that hands them to
     * load.
     */
    private val createNewMessageResponse = MutableLiveData<RespParentScheduleCall>()
    private val createNewMessageLoader = MutableLiveData<Boolean>()
    private val createNewMessageError = MutableLiveData<String>()

    fun getCreateNewMessageResponse(): LiveData<RespParentScheduleCall> = createNewMessageResponse
    fun getCreateNewMessageLoader(): LiveData<Boolean> = createNewMessageLoader
    fun getCreateNewMessageError(): LiveData<String> = createNewMessageError

    fun createNewMessage(message: String, tutorId: String) = compositeDisposable.load(
        repository.createNewMessage(message, tutorId), createNewMessageResponse, createNewMessageLoader, createNewMessageError
    )

    /**
     * clear() leaves the container usable for later requests, unlike dispose().
     */
    fun disposeElements() = compositeDisposable.clear()

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }
}
