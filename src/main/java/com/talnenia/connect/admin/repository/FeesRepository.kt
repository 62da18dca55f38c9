/*
 * Forwards fee and My Finance requests to ApiInterface and adds the session token from Utils to
 * every call. The org id also comes from Utils for the date-range fetches, the settlement-cycle
 * change, the two bank-account checks and the batch list, and it is merged into the three
 * parameter maps. Elsewhere it must already be in the caller's request body or it is not sent.
 * Nothing is cached or combined here, and each method returns the ApiInterface Single as it is.
 */
package com.talnenia.connect.admin.repository

import com.talnenia.connect.admin.model.main.ReqAdminDashboardProgress
import com.talnenia.connect.admin.model.myfinances.ChangeSettlementCycleReq
import com.talnenia.connect.admin.model.myfinances.DeleteTransactionReq
import com.talnenia.connect.admin.model.myfinances.GraphDetails
import com.talnenia.connect.admin.model.myfinances.ReqOrderQrKit
import com.talnenia.connect.admin.model.myfinances.ReqStoreBankAccount
import com.talnenia.connect.admin.model.myfinances.RespOfflinePayments
import com.talnenia.connect.admin.model.myfinances.RespOfflineTotal
import com.talnenia.connect.admin.model.myfinances.RespPaymentDetails
import com.talnenia.connect.admin.model.myfinances.RespQRDetails
import com.talnenia.connect.admin.model.myfinances.RespSettlementDetails
import com.talnenia.connect.admin.model.myfinances.SettlementTransactionDetails
import com.talnenia.connect.admin.views.feesrevamp.model.RespCollectedPayment
import com.talnenia.connect.data.remote.ApiInterface
import com.talnenia.connect.model.ResponseMessage
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.admin.model.batch.ReqBatchesInOrganisation
import com.talnenia.connect.admin.model.batch.RespBatchesInOrganisation
import com.talnenia.connect.admin.model.fees.ReqPendingFees
import com.talnenia.connect.admin.model.fees.ReqPendingFeesTotal
import com.talnenia.connect.admin.model.fees.RespPendingFees
import com.talnenia.connect.admin.model.fees.RespPendingFeesTotal
import com.talnenia.connect.admin.views.feesrevamp.model.ReqExtendPayment
import com.talnenia.connect.admin.views.feesrevamp.model.ReqFeeSummary
import com.talnenia.connect.admin.views.feesrevamp.model.ReqLogOfflinePayment
import com.talnenia.connect.admin.views.feesrevamp.model.ReqPendingPayment
import com.talnenia.connect.admin.views.feesrevamp.model.RespFeeSummary
import io.reactivex.Single

/** Fee and My Finance calls of the organisation in use, each sent with the session token. */
class FeesRepository(
    private val apiInterface: ApiInterface,
    private val utils: Utils
) {
    /**
     * params + pair builds a new map and leaves the caller's map untouched. The pair on the right
     * wins, so an orgId already in params is replaced. For example, {page=2, status=paid} becomes
     * {page=2, status=paid, orgId=<current org>}.
     */
    fun fetchPayment(params: Map<String, Any?>): Single<RespPaymentDetails> =
        apiInterface.fetchPayment(utils.getToken(), params + ("orgId" to utils.getOrgId()))

    /**
     * This uses the same merge as fetchPayment, so each settlement query carries the current
     * organisation, whatever the caller put in params.
     */
    fun fetchSettlement(params: Map<String, Any?>): Single<RespSettlementDetails> =
        apiInterface.fetchSettlement(utils.getToken(), params + ("orgId" to utils.getOrgId()))

    /**
     * Both dates are passed as unchecked strings, so an end date before the start date is not
     * caught here.
     */
    fun fetchMyFinanceSummary(startDate: String, endDate: String): Single<RespCollectedPayment> =
        apiInterface.fetchMyFinanceSummary(utils.getToken(), utils.getOrgId(), startDate, endDate)

    /**
     * frequency goes through untouched with the two dates, and this method does not check it.
     */
    fun fetchGraphDetails(startDate: String, endDate: String, frequency: String): Single<GraphDetails> =
        apiInterface.fetchGraphDetails(utils.getToken(), utils.getOrgId(), startDate, endDate, frequency)

    /**
     * The dashboard-progress request type serves as the body, and no org id is added, so the
     * caller fills it in.
     */
    fun fetchQRDetails(body: ReqAdminDashboardProgress): Single<RespQRDetails> =
        apiInterface.fetchQRDetails(utils.getToken(), body)

    /**
     * SettlementTransactionDetails is itself an ArrayList of items, so callers can iterate the
     * result directly.
     */
    fun fetchSettlementDetails(settlementId: String): Single<SettlementTransactionDetails> =
        apiInterface.fetchSettlementDetails(utils.getToken(), settlementId)

    fun deleteOfflineTransaction(body: DeleteTransactionReq): Single<ResponseMessage> =
        apiInterface.deleteOfflineTransaction(utils.getToken(), body)

    fun orderQrKit(body: ReqOrderQrKit): Single<ResponseMessage> = apiInterface.orderQrKit(utils.getToken(), body)

    /**
     * The org id travels as its own argument, separate from the body.
     */
    fun changeSettlementCycle(body: ChangeSettlementCycleReq): Single<ResponseMessage> =
        apiInterface.changeSettlementCycle(utils.getToken(), utils.getOrgId(), body)

    /**
     * The start and end strings are passed unchecked, as they are for the summary.
     */
    fun fetchOfflineTotal(startDate: String, endDate: String): Single<RespOfflineTotal> =
        apiInterface.fetchOfflineTotal(utils.getToken(), utils.getOrgId(), startDate, endDate)

    /**
     * This is the third map merged with the current orgId; a caller's own orgId entry is
     * overwritten.
     */
    fun fetchOfflinePayment(params: Map<String, Any?>): Single<RespOfflinePayments> =
        apiInterface.fetchOfflinePayment(utils.getToken(), params + ("orgId" to utils.getOrgId()))

    /**
     * This and accountApproval need only the token and the org id and return a plain message.
     */
    fun bankAccountValidity(): Single<ResponseMessage> =
        apiInterface.bankAccountValidity(utils.getToken(), utils.getOrgId())

    fun accountApproval(): Single<ResponseMessage> =
        apiInterface.accountApproval(utils.getToken(), utils.getOrgId())

    /**
     * The account details come wholly from the body, and no org id is added here.
     */
    fun storeBankAccount(body: ReqStoreBankAccount): Single<ResponseMessage> =
        apiInterface.storeBankAccount(utils.getToken(), body)

    /**
     * The org id is wrapped in ReqBatchesInOrganisation, so callers pass nothing.
     */
    fun getAllBatches(): Single<RespBatchesInOrganisation> =
        apiInterface.fetchAllBatchesInOrganisation(utils.getToken(), ReqBatchesInOrganisation(utils.getOrgId()))

    /**
     * The pending list and its total are separate calls with separate bodies, so nothing here
     * keeps their filters in step.
     */
    fun fetchPendingFees(body: ReqPendingFees): Single<RespPendingFees> =
        apiInterface.fetchPendingFees(utils.getToken(), body)

    fun fetchPendingFeesTotal(body: ReqPendingFeesTotal): Single<RespPendingFeesTotal> =
        apiInterface.fetchPendingFeesTotal(utils.getToken(), body)

    /**
     * This and deleteStudentInstallment send only the studentFeeId, so that id alone picks the
     * instalment.
     */
    fun sendStudentFeesNotification(studentFeeId: String): Single<ResponseMessage> =
        apiInterface.sendStudentFeesNotification(utils.getToken(), studentFeeId)

    fun deleteStudentInstallment(studentFeeId: String): Single<ResponseMessage> =
        apiInterface.deleteStudentInstallment(utils.getToken(), studentFeeId)

    /**
     * type is forwarded beside the body for both notify and delete and is not checked here.
     */
    fun notifyPendingPayments(type: String, body: ReqPendingPayment): Single<ResponseMessage> =
        apiInterface.notifyPendingPayments(utils.getToken(), type, body)

    fun deletePendingPayments(type: String, body: ReqPendingPayment): Single<ResponseMessage> =
        apiInterface.deletePendingPayments(utils.getToken(), type, body)

    fun modifyPendingPayments(body: ReqExtendPayment): Single<ResponseMessage> =
        apiInterface.modifyPendingPayments(utils.getToken(), body)

    /**
     * These are loose maps: keys and values go out as the caller builds them, and null values pass
     * through to ApiInterface.
     */
    fun modifyStudentInstallment(body: Map<String, Any?>): Single<ResponseMessage> =
        apiInterface.modifyStudentInstallment(utils.getToken(), body)

    fun updatePayments(body: Map<String, Any?>): Single<ResponseMessage> =
        apiInterface.updatePayments(utils.getToken(), body)

    fun getInstallmentFeeSummary(body: ReqFeeSummary): Single<RespFeeSummary> =
        apiInterface.fetchInstallmentFeeSummary(utils.getToken(), body)

    /**
     * The body is sent unchanged, and no org id is added.
     */
    fun storeLogOfflinePayment(body: ReqLogOfflinePayment): Single<ResponseMessage> =
        apiInterface.storeLogOfflinePayment(utils.getToken(), body)
}
