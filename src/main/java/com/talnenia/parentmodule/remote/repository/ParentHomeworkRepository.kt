package com.talnenia.parentmodule.remote.repository

import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.utils.Utils
import com.talnenia.parentmodule.model.homework.RespFetchAllHomework
import com.talnenia.parentmodule.model.homework.RespFetchHomeworkSubmissions
import com.talnenia.parentmodule.remote.ParentApiService
import io.reactivex.Single

/** The parent module's calls about the homework of the student. */
class ParentHomeworkRepository(private val apiService: ParentApiService, private val utils: Utils) {
    fun fetchAllHomework(): Single<List<RespFetchAllHomework>> =
        apiService.fetchAllHomework(utils.token, Prefs.getString("student_id", ""), utils.orgId)

    /** The files the chosen student handed in for a homework. */
    fun fetchHomeworkSubmissions(homeworkId: String): Single<RespFetchHomeworkSubmissions> =
        apiService.fetchHomeworkSubmissions(utils.token, homeworkId, Prefs.getString("student_id", ""))
}
