/*
 * Koin definition that creates a MainViewModel around the MainRepository resolved from the
 * requesting scope.
 */
package com.talnenia.connect.di

import com.talnenia.connect.admin.repository.MainRepository
import com.talnenia.connect.admin.views.main.viewmodel.MainViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MainViewModelDefinition : Function2<Scope, ParametersHolder, MainViewModel> {
    /**
     * MainRepository must be registered, or scope.get fails before construction; parameters are
     * unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): MainViewModel {
        return MainViewModel(scope.get<MainRepository>())
    }
}
