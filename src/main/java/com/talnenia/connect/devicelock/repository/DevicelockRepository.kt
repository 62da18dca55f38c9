package com.talnenia.connect.devicelock.repository

import com.talnenia.connect.data.remote.ApiInterface
import com.talnenia.connect.devicelock.model.ReqUpdateDeviceLimit
import com.talnenia.connect.devicelock.model.RespOrgDeviceLimit
import com.talnenia.connect.model.ResponseMessage
import com.talnenia.connect.utils.Utils
import io.reactivex.Single

/** Device limit calls of the organisation in use, each sent with the session token. */
class DevicelockRepository(
    private val apiInterface: ApiInterface,
    private val utils: Utils
) {
    fun fetchDeviceLimit(): Single<RespOrgDeviceLimit> =
        apiInterface.fetchOrgDeviceLimit(utils.getToken(), utils.getOrgId())

    fun updateDeviceLimit(web: Int, mobile: Int, lockOpted: Boolean): Single<ResponseMessage> =
        apiInterface.updateOrgDeviceLimit(
            utils.getToken(), ReqUpdateDeviceLimit(utils.getOrgId(), web, mobile, lockOpted)
        )
}
