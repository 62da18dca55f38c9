package com.talnenia.connect.model.selfonboarding

/** Extra organisation settings: the Facebook pixel. */
data class Extras(val pixel_id: String? = null)
