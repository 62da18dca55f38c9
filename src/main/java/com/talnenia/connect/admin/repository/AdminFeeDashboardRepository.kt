/*
 * Fetches one page of the organisation's fee transactions and adds the token and the org id, so
 * callers give only a date range and a page.
 */
package com.talnenia.connect.admin.repository

import com.talnenia.connect.admin.model.feedashboard.RespFetchFeeTransactions
import com.talnenia.connect.data.remote.ApiInterface
import com.talnenia.connect.utils.Utils
import io.reactivex.Single

/** The fee dashboard's calls for the organisation in use. */
class AdminFeeDashboardRepository(private val apiInterface: ApiInterface, private val utils: Utils) {
    /**
     * dateRange and page are forwarded untouched; this method neither parses nor checks them.
     */
    fun getFeeTransactions(dateRange: String, page: Int): Single<RespFetchFeeTransactions> =
        apiInterface.fetchFeeTransactions(utils.getToken(), utils.getOrgId(), dateRange, page)
}
