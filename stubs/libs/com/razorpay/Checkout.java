// Stand-in for Razorpay Checkout (com.razorpay), which the registry does not serve: no payment can
// be made, so opening a checkout reports at once to the calling activity (a
// PaymentResultWithDataListener) that the payment was cancelled.
package com.razorpay;

import android.app.Activity;
import android.util.Log;

import org.json.JSONObject;

public class Checkout {
    public static final int PAYMENT_CANCELED = 0;
    private String keyId;

    public void setKeyID(String keyId) {
        this.keyId = keyId;
    }

    public String getKeyID() {
        return keyId;
    }

    public void open(Activity activity, JSONObject options) {
        Log.i("Checkout", "payment asked for: " + options);
        if (activity instanceof PaymentResultWithDataListener) {
            // after open() returns, as the real checkout answers once its own screen closes
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> ((PaymentResultWithDataListener) activity)
                    .onPaymentError(PAYMENT_CANCELED, "Payment Cancelled", new PaymentData()));
        }
    }
}
