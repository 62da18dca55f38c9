/*
 * Shows a fixed help screen for the notifications feature: a toolbar with a back button and a
 * heading, and a list of question-and-answer entries. onCreate sets the layout and wires the
 * toolbar, then hands the list built by getFaqs to FaqAdapter. The entries are hard-coded, so
 * nothing is loaded or fetched.
 */
package com.talnenia.connect.admin.views.notification.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.model.notification.FaqModel
import com.talnenia.connect.admin.views.notification.adapter.FaqAdapter

class AdminNotificationsFaqActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin_notifications_faq)
        // Tapping the back button runs the default back handling, which finishes this activity
        // unless something else consumes the event.
        findViewById<View>(R.id.admin_toolbar)
            .findViewById<LinearLayout>(R.id.btAdminToolbarBack).setOnClickListener {
                super.onBackPressed()
            }
        findViewById<View>(R.id.admin_toolbar)
            .findViewById<TextView>(R.id.tvAdminToolbarHeading).text =
            getString(R.string.notifications_faq)

        // The adapter receives the whole list once, so the entries never change while the screen
        // is open.
        findViewById<RecyclerView>(R.id.rvFaq).adapter =
            FaqAdapter(this, getFaqs())
    }


    /**
     * Builds the entries in display order. Each FaqModel gets the answer body first and the
     * question, prefixed with "Q.", second. Answers with several points are bullet lines joined by
     * newlines. Adding an entry here is enough to show it.
     */
    private fun getFaqs(): List<FaqModel> {
        val tempList = arrayListOf<FaqModel>()
        tempList.add(
            FaqModel(
                "This feature is to send custom notifications to your students for various activities like Homework, Quiz, New Course Content etc.",
                "Q. What is this feature for?"
            )
        )
        tempList.add(
            FaqModel(
                "● Get students to use your app more frequently\n" +
                        "● Stay on top of your students minds always so that they check out your content first",
                "Q. Why should you use this feature?"
            )
        )
        tempList.add(
            FaqModel(
                "● Don’t send too many notifications in a day to the same student. Students might choose to block the notifications from their phones if that happens. And we definitely don't want that.\n" +
                        "● Add great images to your notifications. A picture is worth a thousand words after all.",
                "Q. What are some best practices?"
            )
        )

        return tempList
    }
}
