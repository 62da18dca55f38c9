package com.talnenia.connect.admin.views.links.activity

import com.talnenia.connect.admin.model.link.DataItem
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.admin.views.main.fragment.DeleteConfirmationFragment

/** A link's delete icon: remembers the link and asks for confirmation (answered by an AdminDeleteEvent). */
class linksListEventListeners(private val list: List<DataItem?>, private val activity: LinksListActivity) : EventListeners {
    override fun click(pos: Int) {
        activity.selectedLinkId = list[pos]?.id.orEmpty()
        DeleteConfirmationFragment(4).show(activity.supportFragmentManager, "Delete Confirmation")
    }
}
