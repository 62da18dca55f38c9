/*
 * Koin definition creating a ProfileProgressViewModel; get() on the receiver Scope supplies its
 * one argument, and the ParametersHolder is ignored.
 */
package com.talnenia.connect.di

import com.talnenia.connect.ui.profileprogress.ProfileProgressViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ProfileProgressViewModelDefinition: Scope.(ParametersHolder) -> ProfileProgressViewModel =
    { parametersHolder: ParametersHolder ->
        // this: Scope
        ProfileProgressViewModel(get())
    }
