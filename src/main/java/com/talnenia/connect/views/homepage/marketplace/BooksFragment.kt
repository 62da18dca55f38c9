package com.talnenia.connect.views.homepage.marketplace

import com.alvalix.talnenia.R
import com.talnenia.connect.views.homepage.HomeTabFragment

/** The book store tab of the home screen. */
class BooksFragment : HomeTabFragment(R.string.books_tab_description)
