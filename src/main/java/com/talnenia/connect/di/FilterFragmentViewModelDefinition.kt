/*
 * Builds a FilterFragmentViewModel for Koin, resolving its sole dependency via get() on the Scope
 * receiver, with parameters left unread.
 */
package com.talnenia.connect.di

import com.talnenia.connect.admin.views.doubts.FilterFragmentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val FilterFragmentViewModelDefinition: Scope.(ParametersHolder) -> FilterFragmentViewModel =
    { parametersHolder: ParametersHolder ->
        // this: Scope
        FilterFragmentViewModel(get())
    }
