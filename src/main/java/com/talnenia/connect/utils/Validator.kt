package com.talnenia.connect.utils

import android.util.Patterns

/** Checks on what users type into forms. */
object Validator {
    /** True when [email] is a well-formed e-mail address. */
    @JvmStatic
    fun checkEmailType(email: String?): Boolean =
        !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()
}
