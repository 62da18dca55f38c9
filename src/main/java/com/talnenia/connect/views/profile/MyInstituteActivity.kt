package com.talnenia.connect.views.profile

import com.alvalix.talnenia.R
import com.talnenia.connect.views.homepage.SimpleScreenActivity

/** The institute the student studies with. */
class MyInstituteActivity : SimpleScreenActivity(R.string.my_institute, R.string.my_institute_description)
