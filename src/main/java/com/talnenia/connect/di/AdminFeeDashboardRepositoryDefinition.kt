/*
 * Builds an AdminFeeDashboardRepository for Koin from the ApiInterface and Utils resolved in the
 * given scope. FeeDashboardViewModelDefinition later asks the scope for this repository type, so
 * the two definitions are used as a chain.
 */
package com.talnenia.connect.di

import com.talnenia.connect.data.remote.ApiInterface
import com.talnenia.connect.utils.Utils
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdminFeeDashboardRepositoryDefinition : Function2<Scope, ParametersHolder, com.talnenia.connect.admin.repository.AdminFeeDashboardRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): com.talnenia.connect.admin.repository.AdminFeeDashboardRepository {
        // The argument order is ApiInterface first and Utils second, matching the repository
        // constructor, and each lookup fails if that type has no definition.
        return com.talnenia.connect.admin.repository.AdminFeeDashboardRepository(
            scope.get<ApiInterface>(),
            scope.get<Utils>()
        )
    }
}
