package com.talnenia.connect.utils.events

/** Posted by an OTP sheet when the user has typed the whole code. */
data class VerifyOtpEvent(val otp: String)
