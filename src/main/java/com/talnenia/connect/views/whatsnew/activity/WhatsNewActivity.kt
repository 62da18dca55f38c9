/*
 * Lists release notes. onCreate sets up the toolbar, observes the ViewModel's notes and errors,
 * and then requests a fetch, so every creation of this screen asks for the notes again. Each
 * emission rebuilds the whole list into a new adapter and shows the empty-state view when there
 * are no rows.
 */
package com.talnenia.connect.views.whatsnew.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.utils.ToolbarHelper
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.views.homepage.HomeTabRowsAdapter
import com.talnenia.connect.views.whatsnew.viewmodel.WhatsNewViewModel
import org.koin.android.ext.android.inject

/** What is new in the app: each version's notes. */
class WhatsNewActivity : AppCompatActivity() {

    private val whatsNewViewModel: WhatsNewViewModel by inject()
    private val utils: Utils by inject()
    private val toolbarHelper: ToolbarHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_whats_new)
        toolbarHelper.setToolbarBackButton(this, getString(R.string.whats_new))
        // A note with version "2.1" and title "Quiz" becomes the heading "2.1 · Quiz", with its
        // description as the second part of the row. Missing fields become empty text, and a null
        // list counts as empty.
        whatsNewViewModel.whatsNew.observe(this) { notes ->
            val rows = notes.data.orEmpty().map { "${it.version.orEmpty()} · ${it.title.orEmpty()}" to it.description.orEmpty() }
            findViewById<View>(R.id.tvNoWhatsNew).visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
            findViewById<RecyclerView>(R.id.rvWhatsNew).adapter = HomeTabRowsAdapter(rows)
        }
        whatsNewViewModel.whatsNewError.observe(this) { utils.showError(it) }
        whatsNewViewModel.fetchWhatsNew()
    }
}
