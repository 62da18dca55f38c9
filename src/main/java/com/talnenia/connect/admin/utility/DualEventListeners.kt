package com.talnenia.connect.admin.utility

/** Callback from a list item that offers several actions: the row position and which action (flag). */
interface DualEventListeners {
    /** By default a ticked box (flag 1) is action one and an unticked one (flag 0) action two. */
    fun click(pos: Int, flag: Int) {
        if (flag == 1) onEventOne(pos) else onEventTwo(pos)
    }

    fun onEventOne(position: Int) {}

    fun onEventTwo(position: Int) {}
}
