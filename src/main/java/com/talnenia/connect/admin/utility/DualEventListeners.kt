package com.talnenia.connect.admin.utility

/** Callback from a list item that offers several actions: the row position and which action (flag). */
interface DualEventListeners {
    fun click(pos: Int, flag: Int)
}
