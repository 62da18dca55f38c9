package com.talnenia.connect.views.whatsnew.activity

import android.os.Bundle
import com.alvalix.talnenia.R
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.views.homepage.SimpleScreenActivity
import com.talnenia.connect.views.whatsnew.viewmodel.WhatsNewViewModel
import org.koin.android.ext.android.inject

/** What is new in the app: each version's notes. */
class WhatsNewActivity : SimpleScreenActivity(R.string.whats_new, R.string.whats_new_description) {

    private val whatsNewViewModel: WhatsNewViewModel by inject()
    private val utils: Utils by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        whatsNewViewModel.whatsNew.observe(this) { notes ->
            showRows(notes.data.orEmpty().map { "${it.version.orEmpty()} · ${it.title.orEmpty()}" to it.description.orEmpty() })
        }
        whatsNewViewModel.whatsNewError.observe(this) { utils.showError(it) }
        whatsNewViewModel.fetchWhatsNew()
    }
}
