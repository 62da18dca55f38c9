package com.talnenia.connect.views.batch

import com.alvalix.talnenia.R
import com.talnenia.connect.views.homepage.SimpleScreenActivity

/** The batches the student studies in. */
class BatchesActivity : SimpleScreenActivity(R.string.batches, R.string.batches_description)
