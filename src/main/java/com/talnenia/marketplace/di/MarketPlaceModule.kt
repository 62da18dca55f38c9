/*
 * Declares the Koin module that builds the four marketplace view models, each given one dependency
 * Koin resolves by type.
 */
package com.talnenia.marketplace.di

import com.talnenia.marketplace.ui.accesscourse.ViewCourseViewModel
import com.talnenia.marketplace.ui.cart.viewmodel.CartViewModel
import com.talnenia.marketplace.ui.mycourses.MyCourseViewModel
import com.talnenia.marketplace.ui.privatestore.viewmodel.PublicStoreViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The marketplace screens' view models, loaded by the screens that need them. */
val marketplaceModule get() = MarketPlaceModule().getMarketPlaceModule()

class MarketPlaceModule {

    // override = true lets these definitions replace earlier ones for the same types when the
    // module is loaded again.
    fun getMarketPlaceModule() = module(override = true) {
        viewModel { MyCourseViewModel(get()) }
        viewModel { ViewCourseViewModel(get()) }
        viewModel { PublicStoreViewModel(get()) }
        viewModel { CartViewModel(get()) }
    }

}
