package com.talnenia.connect.utils.events

/** Posted by an OTP sheet when the user asks for a new code. */
class ResendOtpEvent
