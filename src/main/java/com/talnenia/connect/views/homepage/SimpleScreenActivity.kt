package com.talnenia.connect.views.homepage

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R

/** A screen with a toolbar (its title and a back button) and a line saying what the screen is for. */
open class SimpleScreenActivity(private val titleRes: Int, private val descriptionRes: Int) : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_screen)
        findViewById<TextView>(R.id.tvToolbarHeading).setText(titleRes)
        findViewById<View>(R.id.btToolbarBack).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.tvSimpleScreenDescription).setText(descriptionRes)
    }

    /** Lists the rows under the toolbar; the screen's description stays only while there are none. */
    protected fun showRows(rows: List<Pair<String, String>>, onClick: ((Int) -> Unit)? = null) {
        findViewById<RecyclerView>(R.id.rvSimpleScreenItems).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = HomeTabRowsAdapter(rows, onClick)
        }
        findViewById<View>(R.id.tvSimpleScreenDescription).visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
    }
}
