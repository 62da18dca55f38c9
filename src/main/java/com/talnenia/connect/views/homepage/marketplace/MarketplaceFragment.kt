package com.talnenia.connect.views.homepage.marketplace

import com.alvalix.talnenia.R
import com.talnenia.connect.views.homepage.HomeTabFragment

/** The online store tab of the home screen. */
class MarketplaceFragment : HomeTabFragment(R.string.store_tab_description)
