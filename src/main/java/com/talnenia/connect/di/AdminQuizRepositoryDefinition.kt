/*
 * Koin definition that builds an AdminQuizRepository from the ApiInterface and Utils resolved in
 * the requesting scope, ignoring parameters.
 */
package com.talnenia.connect.di

import com.talnenia.connect.admin.repository.AdminQuizRepository
import com.talnenia.connect.data.remote.ApiInterface
import com.talnenia.connect.utils.Utils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AdminQuizRepositoryDefinition : Function2<Scope, ParametersHolder, AdminQuizRepository> {
    /**
     * Both dependencies must be registered before this runs, or scope.get fails.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AdminQuizRepository {
        return AdminQuizRepository(scope.get<ApiInterface>(), scope.get<Utils>())
    }
}
