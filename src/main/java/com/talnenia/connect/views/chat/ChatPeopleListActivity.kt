package com.talnenia.connect.views.chat

import com.alvalix.talnenia.R
import com.talnenia.connect.views.homepage.SimpleScreenActivity

/** People the student can chat with. */
class ChatPeopleListActivity : SimpleScreenActivity(R.string.chat, R.string.chat_description)
