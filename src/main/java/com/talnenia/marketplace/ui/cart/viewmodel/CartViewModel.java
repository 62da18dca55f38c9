/*
 * Runs each cart operation of the store through the single helper call: loading the cart, adding
 * and removing products, coupons, payment methods, checkout, commit and payment status. call
 * subscribes the repository's Single on the io scheduler and observes it on the main thread. It
 * hands each value to a consumer that posts it to that operation's LiveData and posts any failure
 * as text to the operation's error LiveData. Some LiveData are shared: the remove calls share a
 * result and an error, coupon fetching and applying share couponLoader, and fetchPaymentMethods
 * reports errors through the payment-mode error. Subscriptions collect in one CompositeDisposable,
 * cleared in onCleared.
 */
package com.talnenia.marketplace.ui.cart.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.talnenia.connect.data.repository.MarketPlaceRepository;
import com.talnenia.connect.model.ResponseMessage;
import com.talnenia.connect.model.marketplace.GetPaymentReq;
import com.talnenia.connect.model.marketplace.Message;
import com.talnenia.connect.model.marketplace.ReqAddToCart;
import com.talnenia.connect.model.marketplace.ReqCheckoutCart;
import com.talnenia.connect.model.marketplace.ReqCommitCart;
import com.talnenia.connect.model.marketplace.RespAddToCart;
import com.talnenia.connect.model.marketplace.RespCart;
import com.talnenia.connect.model.marketplace.RespFetchStudentCouponCodes;
import com.talnenia.connect.model.marketplace.RespPaymentMode;
import com.talnenia.connect.model.marketplace.RespPaymentStatus;
import com.talnenia.connect.utils.Constants;

import java.util.HashMap;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * The store cart: its contents, coupons, payment methods, checkout, commit and payment status.
 * Each call posts its result, its error message and, where a screen shows one, its loader.
 */
public class CartViewModel extends ViewModel {
    private final MarketPlaceRepository repository;
    /**
     * Every request started by call is added here, so clearing it in onCleared stops every
     * outstanding answer from posting.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    private final MutableLiveData<RespCart> cartListLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> cartListError = new MutableLiveData<>();
    /**
     * A loader holds true while a request that uses it is running and false once that request has
     * ended either way.
     */
    private final MutableLiveData<Boolean> cartListLoader = new MutableLiveData<>();
    private final MutableLiveData<RespAddToCart> addToCartLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> addToCartError = new MutableLiveData<>();
    private final MutableLiveData<ResponseMessage> removeFromCartLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> removeFromCartError = new MutableLiveData<>();
    private final MutableLiveData<RespFetchStudentCouponCodes> couponCodes = new MutableLiveData<>();
    /**
     * Shared by fetchStudentCouponCodes and applyCouponCode; if both run, the first to finish
     * posts false while the other may still be running.
     */
    private final MutableLiveData<Boolean> couponLoader = new MutableLiveData<>();
    private final MutableLiveData<String> couponCodesError = new MutableLiveData<>();
    private final MutableLiveData<ResponseMessage> applyCouponCode = new MutableLiveData<>();
    private final MutableLiveData<String> applyCouponCodesError = new MutableLiveData<>();
    private final MutableLiveData<ResponseMessage> removeCouponCode = new MutableLiveData<>();
    private final MutableLiveData<String> removeCouponCodesError = new MutableLiveData<>();
    /**
     * Set only by fetchPaymentMethods, which has no error LiveData of its own.
     */
    private final MutableLiveData<Message> paymentMethodLiveData = new MutableLiveData<>();
    private final MutableLiveData<RespPaymentMode> paymentModeLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> paymentModeLiveDataError = new MutableLiveData<>();
    private final MutableLiveData<RespCart> checkoutCartLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> checkoutCartError = new MutableLiveData<>();
    private final MutableLiveData<ResponseMessage> commitCartLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> commitCartError = new MutableLiveData<>();
    private final MutableLiveData<RespPaymentStatus> paymentStatus = new MutableLiveData<>();
    private final MutableLiveData<String> paymentStatusError = new MutableLiveData<>();

    public CartViewModel(MarketPlaceRepository repository) {
        this.repository = repository;
    }

    /**
     * Generic runner behind every public request. loader may be null for calls that show no
     * progress, while error is always given by the callers here, since it is posted on each
     * failure.
     */
    private <T> void call(Single<T> single, Consumer<T> onResult, MutableLiveData<String> error,
                          MutableLiveData<Boolean> loader) {
        // Posted before subscribing, so the loader shows at once, even when the answer arrives
        // quickly.
        if (loader != null) loader.postValue(true);
        compositeDisposable.add(single
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<T>() {
                    @Override
                    public void onSuccess(@NonNull T t) {
                        // onResult is a RxJava Consumer, which may throw a checked exception;
                        // catching it here sends a failure inside the consumer to the same error
                        // LiveData as a failed request.
                        try {
                            onResult.accept(t);
                        } catch (Exception e) {
                            // onError also turns the loader off, so returning here keeps the
                            // loader from being reset a second time below.
                            onError(e);
                            return;
                        }
                        // Reached only after the consumer succeeded, so the loader turns off after
                        // the result has been posted.
                        if (loader != null) loader.postValue(false);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The loader is turned off for every failure, whether the request failed
                        // or the consumer threw.
                        if (loader != null) loader.postValue(false);
                        // Constants.getErrorMessage gives the text, and the operation's result
                        // LiveData keeps its previous value.
                        error.postValue(Constants.getErrorMessage(e));
                    }
                }));
    }

    public void getCart() {
        // cartListLoader is used only by this call, so it reflects nothing but loading the cart.
        call(repository.getCart(), cartListLiveData::postValue, cartListError, cartListLoader);
    }

    public LiveData<RespCart> getCartListLiveData() {
        return cartListLiveData;
    }

    public LiveData<String> getCartListError() {
        return cartListError;
    }

    public LiveData<Boolean> getCartListLoader() {
        return cartListLoader;
    }

    /** Adds the products; source tells how ("add_to_cart" or "buy_now") and comes back on the answer. */
    public void addTOCart(ReqAddToCart req, String source) {
        // source is written onto the response before it is posted, so an observer can tell a
        // "buy_now" answer from an "add_to_cart" one; no loader is shown.
        call(repository.addToCart(req, source), result -> {
            result.setSource(source);
            addToCartLiveData.postValue(result);
        }, addToCartError, null);
    }

    public LiveData<RespAddToCart> getAddToCartLiveData() {
        return addToCartLiveData;
    }

    public LiveData<String> getAddToCartError() {
        return addToCartError;
    }

    public void removeFromCart(ReqAddToCart req) {
        // Same as removeFromCart(req, false): only the given products are removed.
        removeFromCart(req, false);
    }

    /** Removes the products; with removeAll the whole cart is emptied. */
    public void removeFromCart(ReqAddToCart req, boolean removeAll) {
        // Result and error go to the same LiveData as removeItemFromCart, so an observer cannot
        // tell which of the two calls answered.
        call(repository.removeFromCart(req, removeAll), removeFromCartLiveData::postValue, removeFromCartError, null);
    }

    /** Removes one product, or one piece of it when options hold "decrement" = true. */
    public void removeItemFromCart(ReqAddToCart req, HashMap<String, Object> options) {
        // options are handed to the repository as they are; this method does not read them.
        call(repository.removeItemFromCart(req, options), removeFromCartLiveData::postValue, removeFromCartError, null);
    }

    public LiveData<ResponseMessage> getRemoveFromCartLiveData() {
        return removeFromCartLiveData;
    }

    public LiveData<String> getRemoveFromCartError() {
        return removeFromCartError;
    }

    public void fetchStudentCouponCodes() {
        call(repository.fetchStudentCouponCodes(), couponCodes::postValue, couponCodesError, couponLoader);
    }

    public LiveData<RespFetchStudentCouponCodes> fetchStudentCouponCodesResponse() {
        return couponCodes;
    }

    public LiveData<Boolean> getCouponLoader() {
        return couponLoader;
    }

    public LiveData<String> getCouponCodesError() {
        return couponCodesError;
    }

    public void applyCouponCode(String code) {
        // Uses couponLoader as fetchStudentCouponCodes does, while its answer and its error have
        // LiveData of their own.
        call(repository.applyCouponCode(code), applyCouponCode::postValue, applyCouponCodesError, couponLoader);
    }

    public LiveData<ResponseMessage> applyCouponCodeResponse() {
        return applyCouponCode;
    }

    public LiveData<String> getApplyCouponCodesError() {
        return applyCouponCodesError;
    }

    public void removeCouponCode() {
        call(repository.removeCouponCode(), removeCouponCode::postValue, removeCouponCodesError, null);
    }

    public LiveData<ResponseMessage> removeCouponCodeResponse() {
        return removeCouponCode;
    }

    public LiveData<String> getRemoveCouponCodesError() {
        return removeCouponCodesError;
    }

    /** The payment methods offered for the amount; a failure is posted as a payment-mode error. */
    public void fetchPaymentMethods(double amount) {
        // A response whose message is null counts as a failure: the fixed text "No payment methods
        // available" goes to paymentModeLiveDataError, which getPaymentModes also uses, and
        // paymentMethodLiveData keeps its last value.
        call(repository.fetchPaymentMethods(amount), result -> {
            if (result.getMessage() != null) paymentMethodLiveData.postValue(result.getMessage());
            else paymentModeLiveDataError.postValue("No payment methods available");
        }, paymentModeLiveDataError, null);
    }

    public LiveData<Message> getPaymentMethodLiveData() {
        return paymentMethodLiveData;
    }

    public void getPaymentModes(GetPaymentReq req) {
        // Its errors share paymentModeLiveDataError with fetchPaymentMethods, so one observer of
        // that LiveData sees failures from both calls.
        call(repository.getPaymentModes(req), paymentModeLiveData::postValue, paymentModeLiveDataError, null);
    }

    public LiveData<RespPaymentMode> getPaymentModeLiveData() {
        return paymentModeLiveData;
    }

    public LiveData<String> getPaymentModeLiveDataError() {
        return paymentModeLiveDataError;
    }

    public void checkoutCart(ReqCheckoutCart req) {
        // The checkout answer is a RespCart but goes to its own LiveData, so loading the cart and
        // checking out do not overwrite each other's result.
        call(repository.checkoutCart(req), checkoutCartLiveData::postValue, checkoutCartError, null);
    }

    public LiveData<RespCart> getCheckoutCartLiveData() {
        return checkoutCartLiveData;
    }

    public LiveData<String> getCheckoutCartError() {
        return checkoutCartError;
    }

    public void commitCart(ReqCommitCart req) {
        // No loader is posted; a screen that waits for the commit has to track that itself.
        call(repository.commitCart(req), commitCartLiveData::postValue, commitCartError, null);
    }

    public LiveData<ResponseMessage> getCommitCartLiveData() {
        return commitCartLiveData;
    }

    public LiveData<String> getCommitCartError() {
        return commitCartError;
    }

    /** Asks the server how the payment of the checked-out cart stands. */
    public void getPaymentStatus(String cartId) {
        // This asks once; nothing in this class repeats the request until the payment settles.
        call(repository.getPaymentStatus(cartId), paymentStatus::postValue, paymentStatusError, null);
    }

    /**
     * Overload of the request method: without an argument it returns the status LiveData instead
     * of starting a request.
     */
    public LiveData<RespPaymentStatus> getPaymentStatus() {
        return paymentStatus;
    }

    public LiveData<String> getPaymentStatusError() {
        return paymentStatusError;
    }

    @Override
    protected void onCleared() {
        // Clearing before super.onCleared disposes every pending request, so none posts to
        // LiveData after the ViewModel is gone.
        compositeDisposable.clear();
        super.onCleared();
    }
}
