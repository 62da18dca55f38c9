/*
 * Supplies Koin with an AdminDoubtsViewModel whose single dependency comes from the Scope's get(),
 * matched by the constructor's parameter type.
 */
package com.talnenia.connect.di

import com.talnenia.connect.admin.views.doubts.AdminDoubtsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AdminDoubtsViewModelDefinition: Scope.(ParametersHolder) -> AdminDoubtsViewModel =
    { parametersHolder: ParametersHolder ->
        // this: Scope
        AdminDoubtsViewModel(get())
    }
