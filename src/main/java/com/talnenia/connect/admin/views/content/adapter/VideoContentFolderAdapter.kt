package com.talnenia.connect.admin.views.content.adapter

import com.talnenia.connect.admin.model.content.RespFetchVideoBatch
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.admin.views.content.activity.AdminVideoContentActivity
import com.talnenia.connect.utils.Utils
import org.koin.java.KoinJavaComponent

/** The video classes of the picked batch in the staff video library; a class's menu opens its actions. */
class VideoContentFolderAdapter(classList: List<RespFetchVideoBatch>, activity: AdminVideoContentActivity) :
    VideoFolderAdapter(activity, classList, KoinJavaComponent.get(Utils::class.java), object : EventListeners {
        override fun click(pos: Int) = AdminVideoContentActivity.adminVideoContentInterface.onOption(classList[pos])
    })
