package com.talnenia.connect.admin.model.notification

/** A question about notifications ([q]), its answer ([a]) and whether the answer is shown. */
data class FaqModel(val a: String, val q: String, var isExpanded: Boolean = false)
