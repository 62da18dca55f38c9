package com.talnenia.connect.utils.events

/** Fills an open OTP sheet with a code read elsewhere. */
data class SetOtpEvent(val otp: String)
