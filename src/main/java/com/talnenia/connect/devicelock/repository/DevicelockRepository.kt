/*
 * Builds each device-lock request from its arguments plus the org id and token read from Utils on
 * every call. It returns the API's Single unsubscribed, so nothing is sent until the caller
 * subscribes; DeviceViewModel subscribes on the io scheduler.
 */
package com.talnenia.connect.devicelock.repository

import com.talnenia.connect.data.remote.ApiInterface
import com.talnenia.connect.admin.model.batch.ReqStudentsInBatch
import com.talnenia.connect.devicelock.model.DeviceUser
import com.talnenia.connect.devicelock.model.ReqRemoveDevice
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

    /**
     * All three values go in one request with the org id. None is optional, so a caller changing
     * one limit must still pass the others.
     */
    fun updateDeviceLimit(web: Int, mobile: Int, lockOpted: Boolean): Single<ResponseMessage> =
        apiInterface.updateOrgDeviceLimit(
            utils.getToken(), ReqUpdateDeviceLimit(utils.getOrgId(), web, mobile, lockOpted)
        )

    /**
     * Reuses the batch-students request body, which carries only [batchId].
     */
    fun fetchBatchDevices(batchId: String): Single<List<DeviceUser>> =
        apiInterface.fetchBatchDevices(utils.getToken(), ReqStudentsInBatch(batchId))

    fun removeDevice(userId: String, deviceId: String): Single<ResponseMessage> =
        apiInterface.removeBatchDevice(utils.getToken(), ReqRemoveDevice(userId, deviceId))
}
