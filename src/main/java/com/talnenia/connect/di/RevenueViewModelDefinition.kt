/*
 * Creates a RevenueViewModel on top of the MainRepository resolved from the Koin scope. Several
 * other definitions here resolve that same repository type for their own view models.
 */
package com.talnenia.connect.di

import com.talnenia.connect.admin.repository.MainRepository
import com.talnenia.connect.admin.views.main.viewmodel.RevenueViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RevenueViewModelDefinition : Function2<Scope, ParametersHolder, RevenueViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RevenueViewModel {
        // The lookup throws rather than passing null when no MainRepository definition exists.
        return RevenueViewModel(
            scope.get<MainRepository>()
        )
    }
}
