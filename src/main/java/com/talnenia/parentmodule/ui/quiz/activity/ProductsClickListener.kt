/*
 * Turns a tap on a recommended-course row into a launch of the "marketPlace" feature module's
 * details activity. The row's _id travels in a bundle under the key "course id".
 */
package com.talnenia.parentmodule.ui.quiz.activity

import android.app.Activity
import androidx.core.os.bundleOf
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.utils.featuremodule.ModuleNavigationHelper
import com.talnenia.parentmodule.model.products.RespFetchRecommendedProducts

/** Opens the marketplace page of the recommended course tapped. */
class ProductsClickListener(
    private val list: List<RespFetchRecommendedProducts.Data>,
    private val activity: Activity
) : EventListeners {
    /**
     * pos indexes list directly, so it must be in range.
     */
    override fun click(pos: Int) {
        ModuleNavigationHelper.installAndLaunchModule(
            activity, "marketPlace", "com.talnenia.marketplace.ui.privatestore.view.PrivateStoreDetailsActivity",
            bundleOf("course id" to list[pos]._id)
        )
    }
}
