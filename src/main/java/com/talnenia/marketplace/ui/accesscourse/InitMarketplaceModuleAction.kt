/*
 * Wraps InitmarketplaceModule.init() as a no-argument function object that callers can pass
 * around.
 */
package com.talnenia.marketplace.ui.accesscourse

import com.talnenia.marketplace.di.InitmarketplaceModule

/**
 * Initialises the marketplace module.
 */
object InitMarketplaceModuleAction : () -> Unit {
    override fun invoke(): Unit {
        InitmarketplaceModule.init()
    }
}
