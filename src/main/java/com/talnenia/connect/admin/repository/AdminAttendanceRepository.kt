/*
 * Wraps two attendance calls and adds the session token and the current organisation id from
 * Utils, so callers pass only the batch, the date and the marks.
 */
package com.talnenia.connect.admin.repository

import com.talnenia.connect.admin.model.attendance.ReqMarkAttendance
import com.talnenia.connect.admin.model.attendance.RespBatchAttendance
import com.talnenia.connect.data.remote.ApiInterface
import com.talnenia.connect.model.ResponseMessage
import com.talnenia.connect.utils.Utils
import io.reactivex.Single

/** The organisation's batches with their students, and marking a day's attendance. */
class AdminAttendanceRepository(private val apiInterface: ApiInterface, private val utils: Utils) {
    fun fetchBatchStudents(): Single<List<RespBatchAttendance>> =
        apiInterface.fetchBatchStudents(utils.getToken(), utils.getOrgId())

    /**
     * The org id is read when this method runs, not later, so the marks go to whichever
     * organisation is current at that moment.
     */
    fun markAttendance(batchId: String, date: String, marks: List<RespBatchAttendance.Mark>): Single<ResponseMessage> =
        apiInterface.markAttendance(utils.getToken(), ReqMarkAttendance(utils.getOrgId(), batchId, date, marks))
}
