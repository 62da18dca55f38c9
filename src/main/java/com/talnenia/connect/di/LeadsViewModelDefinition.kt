/*
 * Returns a new LeadsViewModel whose single dependency is looked up by type in the Koin Scope.
 */
package com.talnenia.connect.di

import com.talnenia.connect.admin.views.leads.viewmodel.LeadsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val LeadsViewModelDefinition: Scope.(ParametersHolder) -> LeadsViewModel =
    { parametersHolder: ParametersHolder ->
        // this: Scope
        LeadsViewModel(get())
    }
