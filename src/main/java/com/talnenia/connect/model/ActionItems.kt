package com.talnenia.connect.model

/** One row of an actions sheet: icon (or none), title and title colour. */
data class ActionItems(var res: Int?, var title: String?, var color: String)
