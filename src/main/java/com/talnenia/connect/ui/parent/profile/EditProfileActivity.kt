package com.talnenia.connect.ui.parent.profile

import com.alvalix.talnenia.R
import com.talnenia.connect.views.homepage.SimpleScreenActivity

/** Edits the user's profile. */
class EditProfileActivity : SimpleScreenActivity(R.string.edit_profile, R.string.edit_profile_description)
