/*
 * Registers the marketplace view-model module with Koin when init() is called.
 */
package com.talnenia.marketplace.di

import org.koin.core.context.loadKoinModules

object InitmarketplaceModule {
    fun init() {
        loadKoinModules(listOf(
            MarketPlaceModule().getMarketPlaceModule()
        ))
    }
}
