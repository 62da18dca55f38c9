// Stand-in for Razorpay Checkout (com.razorpay), which the registry does not serve: the activity
// that opens a checkout receives its outcome here.
package com.razorpay;

public interface PaymentResultWithDataListener {
    void onPaymentSuccess(String razorpayPaymentId, PaymentData paymentData);

    void onPaymentError(int code, String response, PaymentData paymentData);
}
