/*
 * Passes profile requests to the API, adding the token and, for the parents list, the organisation
 * and the chosen student.
 */
package com.talnenia.parentmodule.remote.repository

import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.model.parent.RespFetchAllParentsOfStudent
import com.talnenia.connect.data.model.user.Profile
import com.talnenia.connect.utils.Utils
import com.talnenia.parentmodule.model.call.RespParentScheduleCall
import com.talnenia.parentmodule.remote.ParentApiService
import io.reactivex.Single

/** The parent module's calls about the parent's profile and the student's parents. */
class ParentProfileRepository(private val apiService: ParentApiService, private val utils: Utils) {
    fun fetchProfileDetails(): Single<Profile> = apiService.getUserProfile(utils.token)

    /**
     * The new password comes first in the parameters, but both travel by key. Swapping the
     * arguments at a call site would send each password under the wrong key.
     */
    fun changePassword(newPassword: String, oldPassword: String): Single<RespParentScheduleCall> =
        apiService.changePassword(utils.token, hashMapOf("oldPassword" to oldPassword, "newPassword" to newPassword))

    fun fetchAllParents(): Single<List<RespFetchAllParentsOfStudent>> =
        apiService.fetchAllParents(utils.token, Prefs.getString("student_id", ""), utils.orgId)
}
