/*
 * Starts each fees and My Finance request through FeesRepository and hands the answer to the
 * screens through LiveData. Every public action wraps one repository Single and passes it, with
 * its target LiveData, to call. call runs the request on the io scheduler, comes back on the main
 * thread, and posts either the result to that target or the error text to messageLiveData. The
 * requests are independent, so no call order is needed and answers arrive in completion order. All
 * running requests sit in one CompositeDisposable, which disposeElements and onCleared empty.
 */
package com.talnenia.connect.admin.views.feesrevamp.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.talnenia.connect.admin.model.batch.RespBatchesInOrganisation;
import com.talnenia.connect.admin.model.fees.ReqPendingFees;
import com.talnenia.connect.admin.model.fees.ReqPendingFeesTotal;
import com.talnenia.connect.admin.model.fees.RespPendingFees;
import com.talnenia.connect.admin.model.fees.RespPendingFeesTotal;
import com.talnenia.connect.admin.model.main.ReqAdminDashboardProgress;
import com.talnenia.connect.admin.model.myfinances.ChangeSettlementCycleReq;
import com.talnenia.connect.admin.model.myfinances.DeleteTransactionReq;
import com.talnenia.connect.admin.model.myfinances.GraphDetails;
import com.talnenia.connect.admin.model.myfinances.ReqOrderQrKit;
import com.talnenia.connect.admin.model.myfinances.RespOfflinePayments;
import com.talnenia.connect.admin.model.myfinances.RespOfflineTotal;
import com.talnenia.connect.admin.model.myfinances.RespPaymentDetails;
import com.talnenia.connect.admin.model.myfinances.RespQRDetails;
import com.talnenia.connect.admin.model.myfinances.RespSettlementDetails;
import com.talnenia.connect.admin.model.myfinances.SettlementTransactionDetails;
import com.talnenia.connect.admin.repository.FeesRepository;
import com.talnenia.connect.admin.views.feesrevamp.model.ReqExtendPayment;
import com.talnenia.connect.admin.views.feesrevamp.model.ReqPendingPayment;
import com.talnenia.connect.admin.views.feesrevamp.model.RespCollectedPayment;
import com.talnenia.connect.model.ResponseMessage;
import com.talnenia.connect.utils.Constants;
import com.talnenia.connect.utils.Utils;

import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * My Finance: payments, settlements, offline payments, the summary and graph for a date range,
 * the QR code and the settlement cycle; and the fee screens' pending and defaulter lists of a batch,
 * with their per-instalment and bulk actions. Each answer goes to its LiveData, each failure's message
 * to messageLiveData. In Java so that screens may read the LiveData as a property or a getter.
 */
public class AdminFeeStatViewModel extends ViewModel {
    private final FeesRepository feesRepository;
    private final Utils utils;
    /**
     * Every running request is added here, so one clear cancels them all. Only clear is ever
     * called on it, so it keeps accepting requests afterwards.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * There is one LiveData per kind of answer. Each keeps its last value, so an observer added
     * later receives that value at once.
     */
    private final MutableLiveData<RespPaymentDetails> paymentDetails = new MutableLiveData<>();
    private final MutableLiveData<RespSettlementDetails> settlementDetails = new MutableLiveData<>();
    private final MutableLiveData<GraphDetails> graphDetails = new MutableLiveData<>();
    private final MutableLiveData<RespCollectedPayment> collectedPaymentSuccess = new MutableLiveData<>();
    private final MutableLiveData<RespQRDetails> qrCodeSuccess = new MutableLiveData<>();
    private final MutableLiveData<SettlementTransactionDetails> settlementTransactionDetails = new MutableLiveData<>();
    private final MutableLiveData<ResponseMessage> orderQRSuccess = new MutableLiveData<>();
    private final MutableLiveData<ResponseMessage> changeSettlementCycle = new MutableLiveData<>();
    private final MutableLiveData<RespOfflineTotal> paymentOfflineTotal = new MutableLiveData<>();
    private final MutableLiveData<RespOfflinePayments> paymentOfflineDetails = new MutableLiveData<>();
    /**
     * The only error sink. A failure of any request lands here, so the screen learns the text but
     * not which request failed.
     */
    private final MutableLiveData<String> messageLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<RespBatchesInOrganisation.Batche>> batchListLiveData = new MutableLiveData<>();
    private final MutableLiveData<RespPendingFees> fetchPendingFeesSuccess = new MutableLiveData<>();
    private final MutableLiveData<RespPendingFeesTotal> getPendingFeeTotalSuccess = new MutableLiveData<>();
    private final MutableLiveData<ResponseMessage> feeActionSuccess = new MutableLiveData<>();
    /**
     * Bulk answers have their own LiveData apart from feeActionSuccess, so a screen can tell a
     * single-student action from a batch-wide one.
     */
    private final MutableLiveData<ResponseMessage> notifyPaymentSuccess = new MutableLiveData<>();
    private final MutableLiveData<ResponseMessage> deletePaymentSuccess = new MutableLiveData<>();
    private final MutableLiveData<ResponseMessage> modifyPaymentSuccess = new MutableLiveData<>();
    private final MutableLiveData<ResponseMessage> updatePaymentsSuccess = new MutableLiveData<>();

    public AdminFeeStatViewModel(FeesRepository feesRepository, Utils utils) {
        this.feesRepository = feesRepository;
        this.utils = utils;
    }

    /**
     * The getters hand out the read-only LiveData type, so screens can observe but cannot post.
     */
    public LiveData<RespPaymentDetails> getPaymentDetails() { return paymentDetails; }

    public LiveData<RespSettlementDetails> getSettlementDetails() { return settlementDetails; }

    public LiveData<GraphDetails> getGraphDetails() { return graphDetails; }

    public LiveData<RespCollectedPayment> getCollectedPaymentSuccess() { return collectedPaymentSuccess; }

    public LiveData<RespQRDetails> getQrCodeSuccess() { return qrCodeSuccess; }

    public LiveData<SettlementTransactionDetails> getSettlementTransactionDetails() { return settlementTransactionDetails; }

    /** The answer to ordering a QR kit, or to deleting an offline payment. */
    public LiveData<ResponseMessage> getOrderQRSuccess() { return orderQRSuccess; }

    public LiveData<ResponseMessage> getChangeSettlementCycle() { return changeSettlementCycle; }

    public LiveData<RespOfflineTotal> getPaymentOfflineTotal() { return paymentOfflineTotal; }

    public LiveData<RespOfflinePayments> getPaymentOfflineDetails() { return paymentOfflineDetails; }

    public LiveData<String> getMessageLiveData() { return messageLiveData; }

    public LiveData<List<RespBatchesInOrganisation.Batche>> getBatchListLiveData() { return batchListLiveData; }

    public LiveData<RespPendingFees> getFetchPendingFeesSuccess() { return fetchPendingFeesSuccess; }

    public LiveData<RespPendingFeesTotal> getGetPendingFeeTotalSuccess() { return getPendingFeeTotalSuccess; }

    /** The answer to notifying one student or deleting one instalment. */
    public LiveData<ResponseMessage> getFeeActionSuccess() { return feeActionSuccess; }

    public LiveData<ResponseMessage> getNotifyPaymentSuccess() { return notifyPaymentSuccess; }

    public LiveData<ResponseMessage> getDeletePaymentSuccess() { return deletePaymentSuccess; }

    /** The answer to moving a due date, of one instalment or of a batch's. */
    public LiveData<ResponseMessage> getModifyPaymentSuccess() { return modifyPaymentSuccess; }

    public LiveData<ResponseMessage> getUpdatePaymentsSuccess() { return updatePaymentsSuccess; }

    public void getAllBatches() {
        // Only the batch list reaches the LiveData. If getBatches returns null, RxJava's map fails
        // the Single and the text goes to messageLiveData instead.
        call(feesRepository.getAllBatches().map(r -> r.getBatches()), batchListLiveData);
    }

    public void getPendingStudentsFee(ReqPendingFees body) {
        // The list lands in fetchPendingFeesSuccess. Its total, from fetchTotalPendingFee, lands
        // separately in getPendingFeeTotalSuccess, so the two can arrive in either order.
        call(feesRepository.fetchPendingFees(body), fetchPendingFeesSuccess);
    }

    public void fetchTotalPendingFee(ReqPendingFeesTotal body) {
        call(feesRepository.fetchPendingFeesTotal(body), getPendingFeeTotalSuccess);
    }

    public void sendStudentFeesNotification(String studentFeeId) {
        // Its answer shares feeActionSuccess with deleteStudentInstallment, so the observer has to
        // remember which of the two it started.
        call(feesRepository.sendStudentFeesNotification(studentFeeId), feeActionSuccess);
    }

    public void deleteStudentInstallment(String studentFeeId) {
        call(feesRepository.deleteStudentInstallment(studentFeeId), feeActionSuccess);
    }

    /** type is "pending" or "defaulter". */
    public void notifyPendingPayments(String type, ReqPendingPayment body) {
        // The type string goes to the repository as given. The answer lands in
        // notifyPaymentSuccess, not feeActionSuccess.
        call(feesRepository.notifyPendingPayments(type, body), notifyPaymentSuccess);
    }

    public void deletePendingPayments(String type, ReqPendingPayment body) {
        // Bulk deletion answers in deletePaymentSuccess, while deleteStudentInstallment answers in
        // feeActionSuccess.
        call(feesRepository.deletePendingPayments(type, body), deletePaymentSuccess);
    }

    public void modifyPendingPayments(ReqExtendPayment body) {
        // Shares modifyPaymentSuccess with modifyStudentInstallment.
        // ModifyFeeCollectionDateBottomFragment closes on any value posted there.
        call(feesRepository.modifyPendingPayments(body), modifyPaymentSuccess);
    }

    /** studentFeeId, paymentDate (yyyy-MM-dd) and daysBefore of one instalment. */
    public void modifyStudentInstallment(Map<String, ?> body) {
        // The map is passed on as the caller built it. ModifyFeeCollectionDateBottomFragment sends
        // daysBefore as a one-element list of text.
        call(feesRepository.modifyStudentInstallment(body), modifyPaymentSuccess);
    }

    /** Logs a full or partial payment of an instalment: studentFeeId, paidAmount, paymentType, ... */
    public void updatePayments(Map<String, ?> body) {
        call(feesRepository.updatePayments(body), updatePaymentsSuccess);
    }

    public void fetchPayment(Map<String, ?> params) {
        call(feesRepository.fetchPayment(params), paymentDetails);
    }

    public void fetchSettlement(Map<String, ?> params) {
        call(feesRepository.fetchSettlement(params), settlementDetails);
    }

    public void fetchMyFinanceSummary(String startDate, String endDate) {
        // Both dates pass through as the caller formats them, and the answer lands in
        // collectedPaymentSuccess.
        call(feesRepository.fetchMyFinanceSummary(startDate, endDate), collectedPaymentSuccess);
    }

    /** frequency is "daily", "weekly" or "monthly": the width of each graph period. */
    public void fetchGraphDetails(String startDate, String endDate, String frequency) {
        // The dates pass through as given. graphDetails keeps only the latest answer, so asking
        // for two ranges quickly shows whichever returned last.
        call(feesRepository.fetchGraphDetails(startDate, endDate, frequency), graphDetails);
    }

    public void fetchQRDetails(ReqAdminDashboardProgress body) {
        call(feesRepository.fetchQRDetails(body), qrCodeSuccess);
    }

    public void fetchSettlementDetails(String settlementId) {
        // Looks up one settlement by its id. The answer lands in settlementTransactionDetails,
        // apart from the settlementDetails list.
        call(feesRepository.fetchSettlementDetails(settlementId), settlementTransactionDetails);
    }

    public void deleteOfflineTransaction(DeleteTransactionReq body) {
        // Answers into orderQRSuccess, the same LiveData that orderQrKit uses, so a screen that
        // both deletes and orders reads one stream.
        call(feesRepository.deleteOfflineTransaction(body), orderQRSuccess);
    }

    public void orderQrKit(ReqOrderQrKit body) {
        call(feesRepository.orderQrKit(body), orderQRSuccess);
    }

    public void changeSettlemntCycle(ChangeSettlementCycleReq body) {
        call(feesRepository.changeSettlementCycle(body), changeSettlementCycle);
    }

    public void fetchOfflineTotal(String startDate, String endDate) {
        // The offline total and the offline list from fetchOfflinePayment are two requests into
        // two LiveData, and they may arrive in either order.
        call(feesRepository.fetchOfflineTotal(startDate, endDate), paymentOfflineTotal);
    }

    public void fetchOfflinePayment(Map<String, ?> params) {
        call(feesRepository.fetchOfflinePayment(params), paymentOfflineDetails);
    }

    /**
     * Each request gets its own observer. subscribeOn moves the work onto the io pool, and
     * observeOn brings the answer back to the main thread before it is posted.
     */
    private <T> void call(Single<T> single, MutableLiveData<T> target) {
        compositeDisposable.add(single
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<T>() {
                    @Override
                    public void onSuccess(@NonNull T t) {
                        // postValue, not setValue, defers delivery to a later main-thread pass.
                        // Two answers posted to one target before that pass reach observers as
                        // only the last.
                        target.postValue(t);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failure touches only messageLiveData. The request's own target keeps
                        // its previous value, so observers waiting on it hear nothing.
                        messageLiveData.postValue(Constants.getErrorMessage(e));
                    }
                }));
    }

    public void disposeElements() {
        // clear disposes every running request, so answers still in flight are dropped. The
        // composite stays open, though, so later requests run normally.
        compositeDisposable.clear();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Ends any request still running when the view model goes, so no answer is posted after
        // that.
        compositeDisposable.clear();
    }
}
