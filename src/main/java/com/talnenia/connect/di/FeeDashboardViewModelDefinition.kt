/*
 * Creates a FeeDashboardViewModel from the AdminFeeDashboardRepository in the scope. That
 * repository is built by AdminFeeDashboardRepositoryDefinition from ApiInterface and Utils, which
 * gives a three-step resolution chain.
 */
package com.talnenia.connect.di

import com.talnenia.connect.admin.repository.AdminFeeDashboardRepository
import com.talnenia.connect.admin.views.feedashboard.viewmodel.FeeDashboardViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FeeDashboardViewModelDefinition : Function2<Scope, ParametersHolder, FeeDashboardViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FeeDashboardViewModel {
        // This single typed lookup is the view model's only dependency, and it throws if the type
        // has no definition.
        return FeeDashboardViewModel(
            scope.get<AdminFeeDashboardRepository>()
        )
    }
}
