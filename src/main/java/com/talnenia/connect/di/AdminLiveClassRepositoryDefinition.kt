/*
 * Builds an AdminLiveClassRepository for Koin by resolving ApiInterface and Utils from the scope.
 * AdminLiveClassViewModelDefinition requests this repository type, so that view model cannot be
 * resolved unless this definition is registered too.
 */
package com.talnenia.connect.di

import com.talnenia.connect.data.remote.ApiInterface
import com.talnenia.connect.utils.Utils
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdminLiveClassRepositoryDefinition : Function2<Scope, ParametersHolder, com.talnenia.connect.admin.repository.AdminLiveClassRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): com.talnenia.connect.admin.repository.AdminLiveClassRepository {
        // Both dependencies are looked up anew on each invoke, so whether they are shared depends
        // on how ApiInterface and Utils are declared.
        return com.talnenia.connect.admin.repository.AdminLiveClassRepository(
            scope.get<ApiInterface>(),
            scope.get<Utils>()
        )
    }
}
