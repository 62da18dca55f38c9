// Stand-in for android-otpview-pinview 2.x (com.mukesh), which the registry does not serve: the
// callback an OtpView makes once every digit has been typed.
package com.mukesh;

public interface OnOtpCompletionListener {
    void onOtpCompleted(String otp);
}
