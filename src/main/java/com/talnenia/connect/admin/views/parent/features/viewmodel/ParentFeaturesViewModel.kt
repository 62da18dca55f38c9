/*
 * Keeps the parent-app feature switches in ten Boolean LiveData, one per feature, set through
 * matching setters and read back together when saving. updateParentFeatures builds a
 * ParentFeatures from the switches' current values and sends it. The ten values are passed by
 * position, so their order must follow ParentFeatures' constructor, and a switch whose setter
 * never ran is sent as null. Fetching and updating each report through their own response, loader
 * and error LiveData.
 */
package com.talnenia.connect.admin.views.parent.features.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnenia.connect.admin.model.parent.ParentFeatures
import com.talnenia.connect.admin.model.parent.RespCreateParentAnnouncement
import com.talnenia.connect.admin.repository.AdminParentRepository
import com.talnenia.parentmodule.remote.load
import io.reactivex.disposables.CompositeDisposable

/** The parent-app features the admin switches on or off: one LiveData per switch, saved together. */
class ParentFeaturesViewModel(private val repository: AdminParentRepository) : ViewModel() {
    private val compositeDisposable = CompositeDisposable()

    val fetchFeaturesResponse = MutableLiveData<ParentFeatures>()
    val fetchFeaturesLoader = MutableLiveData<Boolean>()
    val fetchFeaturesError = MutableLiveData<String>()
    val updateFeaturesResponse = MutableLiveData<RespCreateParentAnnouncement>()
    val updateFeaturesLoader = MutableLiveData<Boolean>()
    val updateFeaturesError = MutableLiveData<String>()

    val announcement = MutableLiveData<Boolean>()
    val attendanceAnalytics = MutableLiveData<Boolean>()
    val feesPayment = MutableLiveData<Boolean>()
    val homeworkDetails = MutableLiveData<Boolean>()
    val oneOnOneCallWithAdminOrFaculty = MutableLiveData<Boolean>()
    val performanceEnhancementTips = MutableLiveData<Boolean>()
    val purchaseProducts = MutableLiveData<Boolean>()
    val quizAnalytics = MutableLiveData<Boolean>()
    val isPhone = MutableLiveData<Boolean>()
    val isWhatsapp = MutableLiveData<Boolean>()

    /**
     * postValue may be called from any thread; the value is applied later on the main thread, not
     * at once.
     */
    fun setAnnouncement(on: Boolean) = announcement.postValue(on)
    fun setAttendanceAnalytics(on: Boolean) = attendanceAnalytics.postValue(on)
    fun setFeesPayment(on: Boolean) = feesPayment.postValue(on)
    fun setHomeworkDetails(on: Boolean) = homeworkDetails.postValue(on)
    fun setOneOnOneCallWithAdminOrFaculty(on: Boolean) = oneOnOneCallWithAdminOrFaculty.postValue(on)
    fun setPerformanceEnhancementTips(on: Boolean) = performanceEnhancementTips.postValue(on)
    fun setPurchaseProducts(on: Boolean) = purchaseProducts.postValue(on)
    fun setQuizAnalytics(on: Boolean) = quizAnalytics.postValue(on)
    fun setIsPhone(on: Boolean) = isPhone.postValue(on)
    fun setIsWhatsapp(on: Boolean) = isWhatsapp.postValue(on)

    /**
     * Fills fetchFeaturesResponse only; none of the switch LiveData change here, so copying
     * fetched values into the switches is up to the callers of the setters.
     */
    fun fetchParentRights() =
        compositeDisposable.load(repository.fetchParentRights(), fetchFeaturesResponse, fetchFeaturesLoader, fetchFeaturesError)

    /** Saves the switches as they stand. */
    fun updateParentFeatures() = compositeDisposable.load(
        repository.updateParentFeatures(
            ParentFeatures(
                announcement.value, attendanceAnalytics.value, feesPayment.value, homeworkDetails.value,
                oneOnOneCallWithAdminOrFaculty.value, performanceEnhancementTips.value, purchaseProducts.value,
                quizAnalytics.value, isPhone.value, isWhatsapp.value
            )
        ), updateFeaturesResponse, updateFeaturesLoader, updateFeaturesError
    )

    /**
     * Cancels pending fetches and saves while leaving the container usable for later ones.
     */
    fun disposeElements() = compositeDisposable.clear()

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }
}
