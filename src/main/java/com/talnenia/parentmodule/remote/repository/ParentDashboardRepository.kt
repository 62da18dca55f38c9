/*
 * Wraps the dashboard endpoints so screens pass only what varies, such as a date or a page. This
 * class adds the token and organisation id from Utils and the chosen student's id from Prefs. Each
 * method returns the service's Single unchanged, except fetchParentFeatures, which stores the
 * admin's feature switches as Prefs flags before it emits.
 */
package com.talnenia.parentmodule.remote.repository

import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.model.notification.RespReceivedNotification
import com.talnenia.connect.utils.Utils
import com.talnenia.parentmodule.model.announcement.RespFetchAllAnnouncements
import com.talnenia.parentmodule.model.attendance.RespFetchAllAttendance
import com.talnenia.parentmodule.model.dashboard.RespGetStudentsForParent
import com.talnenia.parentmodule.model.products.RespFetchRecommendedProducts
import com.talnenia.parentmodule.model.tutor.AdminFacultyDetails
import com.talnenia.parentmodule.remote.ParentApiService
import io.reactivex.Single

/** The parent's dashboard calls, for the student chosen (Prefs "student_id"). */
class ParentDashboardRepository(private val apiService: ParentApiService, private val utils: Utils) {
    /**
     * A getter rather than a stored value, so each call reads Prefs again and picks up a student
     * switch made after this repository was created.
     */
    private val studentId get() = Prefs.getString("student_id", "")

    /** The students linked to the parent in the current organisation. */
    fun getStudentsForParent(): Single<List<RespGetStudentsForParent>> =
        apiService.getStudentsForParent(utils.token, utils.orgId)

    fun fetchAllAttendance(date: String): Single<RespFetchAllAttendance> =
        apiService.fetchAllAttendance(utils.token, studentId, utils.orgId, date)

    fun fetchReceivedNotifications(): Single<List<RespReceivedNotification>> =
        apiService.fetchReceivedNotifications(utils.token, utils.orgId)

    fun fetchAllTutors(): Single<List<AdminFacultyDetails>> = apiService.fetchAllTutors(utils.token, studentId, utils.orgId)

    fun fetchRecommendedProducts(page: Int, limit: Int): Single<RespFetchRecommendedProducts> =
        apiService.fetchRecommendedProducts(utils.token, utils.orgId, page, limit)

    fun fetchAnnouncements(): Single<RespFetchAllAnnouncements> = apiService.fetchAnnouncements(utils.token, utils.orgId)

    /** Saves the features the admin allows parents in the Prefs the screens read. */
    fun fetchParentFeatures(): Single<Boolean> = apiService.fetchParentRights(utils.token, utils.orgId).map {
        // A missing switch counts as allowed: a null purchaseProducts stores true, and false
        // stores false. The same rule holds for each flag below.
        Prefs.putBoolean("is_marketplace_allowed", it.purchaseProducts ?: true)
        Prefs.putBoolean("is_zoom_call_allowed", it.oneOnOneCallWithAdminOrFaculty ?: true)
        Prefs.putBoolean("is_phone_call_allowed", it.isPhone ?: true)
        Prefs.putBoolean("is_whatsapp_allowed", it.isWhatsapp ?: true)
        Prefs.putBoolean("is_announcements_allowed", it.announcements ?: true)
        Prefs.putBoolean("is_attendance_allowed", it.attendanceAnalytics ?: true)
        Prefs.putBoolean("is_fees_allowed", it.feesPayment ?: true)
        Prefs.putBoolean("is_homework_allowed", it.homeworkDetails ?: true)
        Prefs.putBoolean("is_quiz_allowed", it.quizAnalytics ?: true)
        // The Boolean only signals that the flags are written. map runs before the value is
        // emitted, so any observer of the result reads the new Prefs.
        true
    }
}
