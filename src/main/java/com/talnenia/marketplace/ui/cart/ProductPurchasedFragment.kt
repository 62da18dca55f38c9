/*
 * A dialog fragment that only inflates the purchase confirmation layout; it takes no arguments and
 * holds no state or listeners, so newInstance is the same as calling the constructor.
 */
package com.talnenia.marketplace.ui.cart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.alvalix.talnenia.R

/** Tells the user that the purchase went through. */
class ProductPurchasedFragment : DialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = ProductPurchasedFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_product_purchased, container, false)
}
