/*
 * Koin definition that builds an AdminBatchRepository from the ApiInterface and Utils resolved in
 * the requesting scope; call parameters are unused.
 */
package com.talnenia.connect.di

import com.talnenia.connect.admin.repository.AdminBatchRepository
import com.talnenia.connect.data.remote.ApiInterface
import com.talnenia.connect.utils.Utils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AdminBatchRepositoryDefinition : Function2<Scope, ParametersHolder, AdminBatchRepository> {
    /**
     * Both dependencies must be registered, or scope.get fails before construction.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AdminBatchRepository {
        return AdminBatchRepository(scope.get<ApiInterface>(), scope.get<Utils>())
    }
}
