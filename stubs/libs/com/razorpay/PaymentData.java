// Stand-in for Razorpay Checkout (com.razorpay), which the registry does not serve: the data that
// comes with a payment result.
package com.razorpay;

import org.json.JSONObject;

public class PaymentData {
    private String paymentId;
    private String orderId;
    private String signature;
    private String userEmail;
    private String userContact;
    private JSONObject data = new JSONObject();

    public String getPaymentId() {
        return paymentId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSignature() {
        return signature;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserContact() {
        return userContact;
    }

    public JSONObject getData() {
        return data;
    }
}
