/*
 * Drives three server requests for the parent profile screens: profile details, the linked parents
 * list and a password change. Each request owns three LiveData for its result, a loading flag and
 * an error text. Its fetch method hands the repository stream plus that trio to the `load`
 * extension on one shared CompositeDisposable. The screen may clear that container early through
 * disposeElements, and it is cleared again in onCleared.
 */
package com.talnenia.parentmodule.ui.profile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnenia.connect.admin.model.parent.RespFetchAllParentsOfStudent
import com.talnenia.connect.data.model.user.Profile
import com.talnenia.parentmodule.model.call.RespParentScheduleCall
import com.talnenia.parentmodule.remote.load
import com.talnenia.parentmodule.remote.repository.ParentProfileRepository
import io.reactivex.disposables.CompositeDisposable

/** The parent module's profile screens' state. */
class ParentProfileViewModel(private val repository: ParentProfileRepository) : ViewModel() {
    /**
     * clear() disposes what the container holds but leaves it open, so later fetch calls can add
     * to it again.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Kept private and handed out as read-only LiveData by the getters below, so only this class
     * writes profile state.
     */
    private val profileDetails = MutableLiveData<Profile>()
    private val profileDetailsLoader = MutableLiveData<Boolean>()
    private val profileDetailsError = MutableLiveData<String>()

    fun getProfileDetails(): LiveData<Profile> = profileDetails
    fun getProfileDetailsLoader(): LiveData<Boolean> = profileDetailsLoader
    fun getProfileDetailsError(): LiveData<String> = profileDetailsError

    fun fetchProfileDetails() =
        compositeDisposable.load(repository.fetchProfileDetails(), profileDetails, profileDetailsLoader, profileDetailsError)

    /**
     * Unlike the profile trio, these are public and mutable, so callers can also write them.
     */
    val allParentsList = MutableLiveData<List<RespFetchAllParentsOfStudent>?>()
    val allParentsListLoader = MutableLiveData<Boolean>()
    val allParentsListError = MutableLiveData<String>()

    /** The parents linked to the chosen student. */
    fun fetchAllParents() =
        compositeDisposable.load(repository.fetchAllParents(), allParentsList, allParentsListLoader, allParentsListError)

    val changePasswordResponse = MutableLiveData<RespParentScheduleCall>()
    val changePasswordLoader = MutableLiveData<Boolean>()
    val changePasswordError = MutableLiveData<String>()

    /**
     * Both parameters are Strings passed on in the same order, new then old, so swapped arguments
     * still compile.
     */
    fun changePassword(newPassword: String, oldPassword: String) = compositeDisposable.load(
        repository.changePassword(newPassword, oldPassword), changePasswordResponse, changePasswordLoader, changePasswordError
    )

    fun disposeElements() = compositeDisposable.clear()

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }
}
