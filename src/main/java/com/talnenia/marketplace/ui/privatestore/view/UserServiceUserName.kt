package com.talnenia.marketplace.ui.privatestore.view

import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.retrofit.UserService

/** The signed-in user's name (stored at login), as the webinar screen reads it for joining meetings. */
val UserService.userName: String?
    get() = Prefs.getString("userName", "")
