package com.talnenia.marketplace.ui.books.activity

/** What the sign-in sheet reports back to the book page. */
enum class AuthEvent {
    SignInSignUpSuccess
}
