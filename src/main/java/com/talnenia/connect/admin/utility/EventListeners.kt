package com.talnenia.connect.admin.utility

/** Callbacks from list items and dialogs to their screen; each has an empty default. */
interface EventListeners {
    fun click(pos: Int) {}

    fun onEvent() {}

    fun onFullScreenClicked() {}

    fun onItemClick(pos: Int) {}

    /** A Zoom licence chosen (position) to host a call. */
    fun getZoomidEvent(pos: Int) {}

    /** A Zoom licence chosen (position) for its messages. */
    fun getMessages(pos: Int) {}

    /** A video row's action: section and lecture index, and which action (flag). */
    interface VideoEventListener {
        fun click(section: Int, lecture: Int, flag: Int)
    }
}
