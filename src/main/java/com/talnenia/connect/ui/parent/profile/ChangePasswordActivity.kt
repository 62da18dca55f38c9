package com.talnenia.connect.ui.parent.profile

import com.alvalix.talnenia.R
import com.talnenia.connect.views.homepage.SimpleScreenActivity

/** Changes the password the user signs in with. */
class ChangePasswordActivity : SimpleScreenActivity(R.string.change_password, R.string.change_password_description)
