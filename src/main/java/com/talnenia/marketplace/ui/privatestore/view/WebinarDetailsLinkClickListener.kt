/*
 * Handles clicks on the webinar link by checking the activity's getTimeDiff(): under 15 it opens a
 * non-blank link through openInChrome or reports an error, otherwise it shows a toast with
 * getStartsIn().
 */
package com.talnenia.marketplace.ui.privatestore.view

import android.view.View
import android.widget.Toast

internal class WebinarDetailsLinkClickListener(
    private val activity: WebinarDetailsActivity,
    private val link: String
) : View.OnClickListener{

    override fun onClick(view: View) {
        // The comparison is strict, so a getTimeDiff() of exactly 15 goes to the toast branch.
        if(activity.getTimeDiff() < 15) {
            if (link.isBlank()) {
                activity.utils.showError("Invalid Link")
            } else {
                activity.openInChrome(link)
            }
        }else{
            Toast.makeText(activity, "Webinar starts  " + activity.getStartsIn(), Toast.LENGTH_SHORT).show()
        }
    }

}
