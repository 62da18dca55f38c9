/*
 * Koin definition that creates an AdminFeesViewModel around the FeesRepository resolved from the
 * requesting scope.
 */
package com.talnenia.connect.di

import com.talnenia.connect.admin.repository.FeesRepository
import com.talnenia.connect.admin.views.feesrevamp.viewmodel.AdminFeesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AdminFeesViewModelDefinition : Function2<Scope, ParametersHolder, AdminFeesViewModel> {
    /**
     * FeesRepository must be registered, or scope.get fails; call parameters are not read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AdminFeesViewModel {
        return AdminFeesViewModel(scope.get<FeesRepository>())
    }
}
