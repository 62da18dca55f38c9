package com.talnenia.connect.admin.repository

import com.talnenia.connect.admin.model.event.RespViewEvents
import com.talnenia.connect.data.remote.ApiInterface
import com.talnenia.connect.model.ResponseMessage
import com.talnenia.connect.utils.Utils
import io.reactivex.Single

/** Event calls of the organisation in use, each sent with the session token. */
class AdminEventsRepository(
    private val apiInterface: ApiInterface,
    private val utils: Utils
) {
    fun fetchAllEvents(): Single<List<RespViewEvents>> =
        apiInterface.fetchAllEvents(utils.getToken(), utils.getOrgId())

    fun deleteEvent(eventId: String): Single<ResponseMessage> =
        apiInterface.deleteEvent(utils.getToken(), eventId)
}
