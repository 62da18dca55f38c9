package com.talnenia.parentmodule.remote.repository

import com.talnenia.connect.utils.Utils
import com.talnenia.parentmodule.model.dashboard.RespGetStudentsForParent
import com.talnenia.parentmodule.remote.ParentApiService
import io.reactivex.Single

/** The parent's dashboard calls. */
class ParentDashboardRepository(private val apiService: ParentApiService, private val utils: Utils) {
    /** The students linked to the parent in the current organisation. */
    fun getStudentsForParent(): Single<List<RespGetStudentsForParent>> =
        apiService.getStudentsForParent(utils.token, utils.orgId)
}
