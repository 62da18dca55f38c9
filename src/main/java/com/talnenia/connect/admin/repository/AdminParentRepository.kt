package com.talnenia.connect.admin.repository

import com.talnenia.connect.admin.model.parent.ParentFeatures
import com.talnenia.connect.admin.model.parent.RespCreateParentAnnouncement
import com.talnenia.connect.data.remote.ApiInterface
import com.talnenia.connect.utils.Utils
import io.reactivex.Single

/** The admin's parent-portal calls for the current organisation. */
class AdminParentRepository(private val apiInterface: ApiInterface, private val utils: Utils) {
    fun fetchParentRights(): Single<ParentFeatures> = apiInterface.fetchParentRights(utils.getToken(), utils.getOrgId())

    fun updateParentFeatures(features: ParentFeatures): Single<RespCreateParentAnnouncement> =
        apiInterface.updateParentFeatures(utils.getToken(), utils.getOrgId(), features)

    fun createParentAnnouncement(text: String): Single<RespCreateParentAnnouncement> =
        apiInterface.createParentAnnouncement(utils.getToken(), hashMapOf("orgId" to utils.getOrgId(), "content" to text))
}
