package com.talnenia.connect.views.marketplace

import com.alvalix.talnenia.R
import com.talnenia.connect.views.homepage.SimpleScreenActivity

/** The courses in the student's cart. */
class StoreCartActivity : SimpleScreenActivity(R.string.cart, R.string.cart_description)
