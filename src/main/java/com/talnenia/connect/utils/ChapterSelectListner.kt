package com.talnenia.connect.utils

/** Told the position of the row the user tapped. */
interface ChapterSelectListner {
    fun click(pos: Int)
}
