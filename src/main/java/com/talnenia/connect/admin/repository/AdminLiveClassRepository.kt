/*
 * Lists the organisation's Zoom meetings and licences and creates a meeting. Each licence's email
 * is the kind of value that ReqCreateZoomMeeting carries as licenseEmail.
 */
package com.talnenia.connect.admin.repository

import com.talnenia.connect.admin.model.zoom.ReqCreateZoomMeeting
import com.talnenia.connect.admin.model.zoom.RespZoomLicense
import com.talnenia.connect.data.remote.ApiInterface
import com.talnenia.connect.model.ResponseMessage
import com.talnenia.connect.model.zoom.ResponseItem
import com.talnenia.connect.utils.Utils
import io.reactivex.Single

/** Live (Zoom) class calls, each sent with the session token. */
class AdminLiveClassRepository(private val apiInterface: ApiInterface, private val utils: Utils) {
    fun fetchZoomMeetings(): Single<List<ResponseItem>> = apiInterface.fetchZoomMeetings(utils.getToken(), utils.getOrgId())

    fun fetchZoomLicenses(): Single<List<RespZoomLicense>> = apiInterface.fetchZoomLicenses(utils.getToken(), utils.getOrgId())

    /**
     * Unlike the two fetches, this takes the org id from the body's orgId field, not from Utils.
     */
    fun createZoomMeeting(body: ReqCreateZoomMeeting): Single<ResponseMessage> = apiInterface.createZoomMeeting(utils.getToken(), body)
}
