/*
 * Each invocation of this singleton function object simply calls InitmarketplaceModule.init() and
 * returns nothing.
 */
package com.talnenia.marketplace.ui.privatestore.view

import com.talnenia.marketplace.di.InitmarketplaceModule

internal object PrivateStoreAllProductsLoadFeatureLambda : () -> Unit {
    override fun invoke() {
        InitmarketplaceModule.init()
    }
}
