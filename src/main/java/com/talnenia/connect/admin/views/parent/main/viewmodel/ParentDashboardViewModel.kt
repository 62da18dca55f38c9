/*
 * Sends an announcement to parents through the load extension and steps a three-page feature
 * carousel with a Handler on the main looper. Each startFeaturesViewPager call schedules a single
 * step, so the caller must call it again to keep the carousel moving.
 */
package com.talnenia.connect.admin.views.parent.main.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnenia.connect.admin.model.parent.RespCreateParentAnnouncement
import com.talnenia.connect.admin.repository.AdminParentRepository
import com.talnenia.parentmodule.remote.load
import io.reactivex.disposables.CompositeDisposable

/** The admin's parent-portal home: announcements to parents, and the introduction's feature carousel. */
class ParentDashboardViewModel(private val repository: AdminParentRepository) : ViewModel() {
    private val compositeDisposable = CompositeDisposable()

    val createAnnouncementResponse = MutableLiveData<RespCreateParentAnnouncement>()
    val createAnnouncementLoader = MutableLiveData<Boolean>()
    val createAnnouncementError = MutableLiveData<String>()

    fun createParentAnnouncement(text: String) = compositeDisposable.load(
        repository.createParentAnnouncement(text), createAnnouncementResponse, createAnnouncementLoader, createAnnouncementError
    )

    /** The carousel's page: each start moves it on by one (of three) after three seconds. */
    val currentFeatureIndex = MutableLiveData<Int>()
    private val carousel = Handler(Looper.getMainLooper())

    fun startFeaturesViewPager() {
        // Dropping any pending step first means repeated calls within three seconds still move the
        // page by one, not by several.
        carousel.removeCallbacksAndMessages(null)
        // The index wraps at three: from null or 0 it becomes 1, and from 2 it becomes 0. The step
        // runs on the main looper, so setting value directly is allowed.
        carousel.postDelayed({ currentFeatureIndex.value = ((currentFeatureIndex.value ?: 0) + 1) % 3 }, 3000)
    }

    fun disposeElements() = compositeDisposable.clear()

    override fun onCleared() {
        // Removing the pending step keeps it from firing after the ViewModel is cleared.
        carousel.removeCallbacksAndMessages(null)
        compositeDisposable.clear()
        super.onCleared()
    }
}
