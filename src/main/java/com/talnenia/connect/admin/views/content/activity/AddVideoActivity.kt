/*
 * Keeps the class and section ids from the intent in public properties and puts
 * YoutubeLinkFragment into flAddVideo, leaving the adding to it.
 */
package com.talnenia.connect.admin.views.content.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.views.content.fragment.YoutubeLinkFragment

/** Adds a lecture to section "section_id" of class "class_id": a YouTube link (YoutubeLinkFragment). */
class AddVideoActivity : AppCompatActivity() {
    var classId = ""
    var sectionId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_video)
        // Missing extras become empty strings, not null.
        classId = intent.getStringExtra("class_id").orEmpty()
        sectionId = intent.getStringExtra("section_id").orEmpty()
        findViewById<View>(R.id.admin_toolbar).findViewById<TextView>(R.id.tvAdminToolbarHeading).text = getString(R.string.add_video)
        findViewById<View>(R.id.admin_toolbar).setOnClickListener { onBackPressed() }
        // On re-creation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.flAddVideo, YoutubeLinkFragment()).commit()
        }
    }
}
