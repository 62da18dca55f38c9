package com.talnenia.connect.admin.views.parent.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnenia.connect.admin.model.parent.RespCreateParentAnnouncement
import com.talnenia.connect.admin.repository.AdminParentRepository
import com.talnenia.parentmodule.remote.load
import io.reactivex.disposables.CompositeDisposable

/** The admin's parent-portal home: announcements to parents. */
class ParentDashboardViewModel(private val repository: AdminParentRepository) : ViewModel() {
    private val compositeDisposable = CompositeDisposable()

    val createAnnouncementResponse = MutableLiveData<RespCreateParentAnnouncement>()
    val createAnnouncementLoader = MutableLiveData<Boolean>()
    val createAnnouncementError = MutableLiveData<String>()

    fun createParentAnnouncement(text: String) = compositeDisposable.load(
        repository.createParentAnnouncement(text), createAnnouncementResponse, createAnnouncementLoader, createAnnouncementError
    )

    fun disposeElements() = compositeDisposable.clear()

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }
}
