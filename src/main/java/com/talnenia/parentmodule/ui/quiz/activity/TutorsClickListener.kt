/*
 * Dispatches a tutor row's tap by flag. The tutor at pos is read once, then either gets a
 * call-request dialog on the host activity or a dial or WhatsApp intent started from it.
 */
package com.talnenia.parentmodule.ui.quiz.activity

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.talnenia.connect.admin.utility.DualEventListeners
import com.talnenia.parentmodule.model.tutor.AdminFacultyDetails
import com.talnenia.parentmodule.ui.call.fragment.ParentRequestCallFragment

/** A tutor row's actions: 1 asks the tutor for a Zoom call, 2 dials the tutor, 3 opens WhatsApp. */
class TutorsClickListener(
    private val list: List<AdminFacultyDetails>,
    private val activity: AppCompatActivity
) : DualEventListeners {
    override fun click(pos: Int, flag: Int) {
        val tutor = list[pos]
        when (flag) {
            // A null tutor id is passed on as an empty string.
            1 -> ParentRequestCallFragment.newInstance(tutor._id ?: "", tutor.name)
                .show(activity.supportFragmentManager, "Request call")
            // ACTION_DIAL only fills in the dialer; the user still places the call.
            2 -> activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${tutor.phone}")))
            // Prepends 91 to the stored number, so a ten-digit phone becomes a twelve-digit path;
            // flags other than 1 to 3 do nothing.
            3 -> activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/91${tutor.phone}")))
        }
    }
}
