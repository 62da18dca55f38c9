package com.talnenia.connect.admin.utility

/** Callback carrying a chosen text, its number and the position or action it came from. */
interface QuizEventListeners {
    fun click(text: String, no: Int, position: Int)
}
