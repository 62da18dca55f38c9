/*
 * Builds an AdminAnswerViewModel for Koin, filling its one constructor argument by type from the
 * calling Scope; passed parameters are ignored.
 */
package com.talnenia.connect.di

import com.talnenia.connect.admin.views.doubts.AdminAnswerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AdminAnswerViewModelDefinition: Scope.(ParametersHolder) -> AdminAnswerViewModel =
    { parametersHolder: ParametersHolder ->
        // this: Scope
        AdminAnswerViewModel(get())
    }
