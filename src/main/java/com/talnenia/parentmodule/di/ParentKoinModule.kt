/*
 * Registers the parent-side repositories and view models with Koin so screens can inject them.
 * Each of the eight features follows one pattern: a singleton repository built from the parent API
 * service and a `Utils` instance, then a view model that receives that repository. Koin runs each
 * lambda only when its type is first requested. `Utils` must be bound in another loaded module, or
 * every repository lookup here fails.
 */
package com.talnenia.parentmodule.di

import com.talnenia.connect.utils.Utils
import com.talnenia.parentmodule.remote.ParentApiUtils
import com.talnenia.parentmodule.remote.repository.ParentCallRepository
import com.talnenia.parentmodule.remote.repository.ParentDashboardRepository
import com.talnenia.parentmodule.remote.repository.ParentFeeRepository
import com.talnenia.parentmodule.remote.repository.ParentHomeworkRepository
import com.talnenia.parentmodule.remote.repository.ParentMessageRepository
import com.talnenia.parentmodule.remote.repository.ParentProductsRepository
import com.talnenia.parentmodule.remote.repository.ParentProfileRepository
import com.talnenia.parentmodule.remote.repository.ParentQuizRepository
import com.talnenia.parentmodule.ui.call.viewmodel.ParentCallsViewModel
import com.talnenia.parentmodule.ui.dashboard.viewmodel.ParentDashboardViewModel
import com.talnenia.parentmodule.ui.fee.viewmodel.ParentFeeViewModel
import com.talnenia.parentmodule.ui.homework.viewmodel.ParentHomeworkViewModel
import com.talnenia.parentmodule.ui.message.viewmodel.ParentMessageViewModel
import com.talnenia.parentmodule.ui.product.viewmodel.ParentProductsViewModel
import com.talnenia.parentmodule.ui.profile.viewmodel.ParentProfileViewModel
import com.talnenia.parentmodule.ui.quiz.viewmodel.ParentQuizViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Holds no state; it only exposes the module definition below.
 */
class ParentKoinModule {

    /**
     * The custom getter builds a new Module on every read, so read it once and load that result.
     * `override = true` lets these definitions replace earlier ones for the same types instead of
     * raising a conflict.
     */
    val koinParentModule: Module
        get() = module(override = true) {
            //Parent Dashboard
            single { ParentDashboardRepository(ParentApiUtils.getParentApiService(), get<Utils>()) }
            // `viewModel` gives each ViewModel owner its own instance, while all of them share the
            // one repository from the `single` above.
            viewModel { ParentDashboardViewModel(get<ParentDashboardRepository>()) }
            //ParentFee
            single { ParentFeeRepository(ParentApiUtils.getParentApiService(), get<Utils>()) }
            viewModel { ParentFeeViewModel(get<ParentFeeRepository>()) }
            //Parent HomeWork
            single { ParentHomeworkRepository(ParentApiUtils.getParentApiService(), get<Utils>()) }
            viewModel { ParentHomeworkViewModel(get<ParentHomeworkRepository>()) }
            //Parent Message
            single { ParentMessageRepository(ParentApiUtils.getParentApiService(), get<Utils>()) }
            viewModel { ParentMessageViewModel(get<ParentMessageRepository>()) }
            //Parent Products
            single { ParentProductsRepository(ParentApiUtils.getParentApiService(), get<Utils>()) }
            viewModel { ParentProductsViewModel(get<ParentProductsRepository>()) }
            //Parent Profile
            single { ParentProfileRepository(ParentApiUtils.getParentApiService(), get<Utils>()) }
            viewModel { ParentProfileViewModel(get<ParentProfileRepository>()) }
            //Parent Quiz
            single { ParentQuizRepository(ParentApiUtils.getParentApiService(), get<Utils>()) }
            viewModel { ParentQuizViewModel(get<ParentQuizRepository>()) }
            //Parent Calls
            single { ParentCallRepository(ParentApiUtils.getParentApiService(), get<Utils>()) }
            // A view model resolves only if its repository's `single` is also declared, so a new
            // feature needs both lines.
            viewModel { ParentCallsViewModel(get<ParentCallRepository>()) }
        }

}
