package com.talnenia.connect.quizrevamp.create.activity

import com.talnenia.connect.admin.utility.DualEventListeners
import com.talnenia.connect.quizrevamp.model.create.DataItem

/** A tag tapped on the tag search: in the found list (type 1) it is the pick, sent back at once. */
class SearchTagQuizTagListener(
    private val type: Int,
    private val activity: SearchTagActivity,
    private val list: List<DataItem>?
) : DualEventListeners {
    override fun click(pos: Int, flag: Int) {
        if (type == 1) {
            activity.list.clear()
            activity.list.add(activity.availableTags[pos])
            activity.searchTagAdapter?.listener?.click(0)
        }
    }
}
