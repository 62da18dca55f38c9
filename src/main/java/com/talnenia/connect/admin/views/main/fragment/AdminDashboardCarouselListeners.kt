/*
 * Handles a tap on a dashboard promo banner by launching the marketPlace feature module's store
 * details activity for the banner's packageId.
 */
package com.talnenia.connect.admin.views.main.fragment

import android.os.Bundle
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.utils.featuremodule.ModuleNavigationHelper

/** Opens the store page of the course package a dashboard banner advertises. */
class AdminDashboardCarouselListeners(private val fragment: AdminDashboardFragment) : EventListeners {
    override fun click(pos: Int) {
        // A missing adapter or list, or a position out of range, ends the tap silently, and so
        // does a fragment that is no longer attached to a context.
        val banner = fragment.promoAdapter?.list?.getOrNull(pos) ?: return
        val context = fragment.context ?: return
        val bundle = Bundle().apply {
            putString("course id", banner.packageId)
            // clickSource marks this launch as coming from the upsell banner.
            putString("clickSource", "upsell_banner")
        }
        // Passes the module name and the target activity's class name as text, together with the
        // bundle.
        ModuleNavigationHelper.installAndLaunchModule(
            context, "marketPlace", "com.talnenia.marketplace.ui.privatestore.view.PrivateStoreDetailsActivity", bundle
        )
    }
}
