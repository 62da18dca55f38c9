package com.talnenia.connect.views.doubt

import com.alvalix.talnenia.R
import com.talnenia.connect.views.homepage.SimpleScreenActivity

/** The student's doubts and their answers. */
class DoubtsActivity : SimpleScreenActivity(R.string.doubts, R.string.doubts_description)
