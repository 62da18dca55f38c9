package com.talnenia.connect.utils.events

/** Posted when the user confirms a delete: the item's id, the asking screen's request code and an optional extra value. */
data class DeleteConfirmationEvent(val id: String, val requestCode: Int, val stringFlag: String = "")
