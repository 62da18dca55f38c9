package com.talnenia.marketplace.ui.cart

/** How the buyer signs in at checkout: not yet chosen, by phone OTP or by e-mail. */
enum class AuthMode {
    NONE, PHONE, EMAIL
}
