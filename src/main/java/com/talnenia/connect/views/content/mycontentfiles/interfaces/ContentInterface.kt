package com.talnenia.connect.views.content.mycontentfiles.interfaces

/** Told which row of a content list was opened or asked to download. */
interface ContentInterface {
    fun open(pos: Int)
    fun download(pos: Int)
}
