// Stand-in for the Easebuzz payment kit (com.easebuzz.payment.kit), which the registry does not
// serve: the checkout screen ends at once as cancelled by the user, so nothing is ever paid.
package com.easebuzz.payment.kit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PWECouponsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("result", "user_cancelled");
        result.putExtra("payment_response", "Easebuzz payment kit is not available");
        setResult(RESULT_CANCELED, result);
        finish();
    }
}
