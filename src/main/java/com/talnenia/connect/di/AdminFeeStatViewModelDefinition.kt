/*
 * Makes an AdminFeeStatViewModel from two Scope-resolved dependencies, each chosen by the matching
 * constructor parameter's type; the ParametersHolder stays unused.
 */
package com.talnenia.connect.di

import com.talnenia.connect.admin.views.feesrevamp.viewmodel.AdminFeeStatViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AdminFeeStatViewModelDefinition: Scope.(ParametersHolder) -> AdminFeeStatViewModel =
    { parametersHolder: ParametersHolder ->
        // this: Scope
        AdminFeeStatViewModel(get(), get())
    }
