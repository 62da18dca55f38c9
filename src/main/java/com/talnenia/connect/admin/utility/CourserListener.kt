/*
 * Callback interface that reports a clicked position together with its course id.
 */
package com.talnenia.connect.admin.utility

interface CourserListener {

    fun click(pos: Int,courseId:String)

}
