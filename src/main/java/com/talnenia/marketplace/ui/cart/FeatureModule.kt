package com.talnenia.marketplace.ui.cart

import com.talnenia.marketplace.di.MarketPlaceModule
import org.koin.core.module.Module

/** The marketplace's Koin definitions, for screens of this package that load them themselves. */
fun featureModule(): Module = MarketPlaceModule().getMarketPlaceModule()
