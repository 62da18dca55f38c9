/*
 * Chooses the screen for a tapped purchase and always passes its product id as "course id"; a
 * purchase without an item id opens nothing.
 */
package com.talnenia.marketplace.ui.mycourses

import android.content.Intent
import com.talnenia.connect.model.marketplace.ItemItem
import com.talnenia.marketplace.ui.accesscourse.SectionsActivity
import com.talnenia.marketplace.ui.privatestore.view.WebinarDetailsActivity

/** Opens a purchase: a webinar's page, a book's order details, or a course's sections. */
class MyCourseListenerImpl(private val activity: MyPurchasedCoursesActivity) {

    fun onItemClick(purchase: ItemItem) {
        val productId = purchase.item?.id ?: return
        // Order matters: a webinar opens its page even when it has a delivery status. Any other
        // purchase with a delivery status, and any offline_product, opens the order details with
        // the whole purchase attached. Everything else opens the course sections, marked as
        // purchased.
        val target = when {
            purchase.item.type == "webinar" -> Intent(activity, WebinarDetailsActivity::class.java)
            purchase.delivery_status != null || purchase.item.type == "offline_product" ->
                Intent(activity, PostPurchaseDetailsActivity::class.java).putExtra("purchased_product_detail", purchase)
            else -> Intent(activity, SectionsActivity::class.java).putExtra("purchased course", true)
        }
        activity.startActivity(target.putExtra("course id", productId))
    }
}
