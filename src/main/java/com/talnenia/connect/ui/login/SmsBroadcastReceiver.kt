package com.talnenia.connect.ui.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.greenrobot.eventbus.EventBus

/**
 * Receives the SMS Retriever's consent broadcast and hands its consent intent to the screen that
 * waits for the one-time code (AuthActivity, the marketplace purchase) as an EventBus event.
 */
class SmsBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val extras = intent.extras ?: return
        val status = extras.get(SmsRetriever.EXTRA_STATUS) as? Status ?: return
        if (status.statusCode != CommonStatusCodes.SUCCESS) return
        val consent = extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT) ?: return
        EventBus.getDefault().post(AuthActivity.SmsRetrievedEvent(consent))
        EventBus.getDefault().post(com.talnenia.marketplace.ui.cart.SmsRetrievedEvent(consent))
    }
}
