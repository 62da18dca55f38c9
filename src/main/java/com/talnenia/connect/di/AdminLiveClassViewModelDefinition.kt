/*
 * Creates an AdminLiveClassViewModel whose only dependency is the AdminLiveClassRepository fetched
 * from the scope. That repository is produced by AdminLiveClassRepositoryDefinition, which in turn
 * needs ApiInterface and Utils.
 */
package com.talnenia.connect.di

import com.talnenia.connect.admin.repository.AdminLiveClassRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdminLiveClassViewModelDefinition : Function2<Scope, ParametersHolder, com.talnenia.connect.admin.views.golive.viewmodel.AdminLiveClassViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): com.talnenia.connect.admin.views.golive.viewmodel.AdminLiveClassViewModel {
        // The lookup is by type, so if the repository is missing, resolution throws instead of
        // handing the view model a null.
        return com.talnenia.connect.admin.views.golive.viewmodel.AdminLiveClassViewModel(
            scope.get<AdminLiveClassRepository>()
        )
    }
}
