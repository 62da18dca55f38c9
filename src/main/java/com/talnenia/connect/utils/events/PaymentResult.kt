package com.talnenia.connect.utils.events

/** Posted when a payment has gone through, so the home screen can move to the content the user paid for. */
class PaymentResult
