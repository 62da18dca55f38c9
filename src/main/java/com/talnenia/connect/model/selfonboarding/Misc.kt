package com.talnenia.connect.model.selfonboarding

/** Miscellaneous organisation flags. */
data class Misc(val upSelling: Boolean? = null)
