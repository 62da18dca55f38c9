package com.talnenia.marketplace.ui.cart

import android.content.Intent

/** Posted on the EventBus when the SMS consent API offers a message; intent asks the user to share it. */
class SmsRetrievedEvent(val intent: Intent)
