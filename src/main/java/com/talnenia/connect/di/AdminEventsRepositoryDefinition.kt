/*
 * Koin definition that constructs an AdminEventsRepository from the ApiInterface and Utils
 * resolved in the requesting scope; parameters are ignored.
 */
package com.talnenia.connect.di

import com.talnenia.connect.admin.repository.AdminEventsRepository
import com.talnenia.connect.data.remote.ApiInterface
import com.talnenia.connect.utils.Utils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AdminEventsRepositoryDefinition : Function2<Scope, ParametersHolder, AdminEventsRepository> {
    /**
     * Each call builds a new instance and requires both dependencies to be registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AdminEventsRepository {
        return AdminEventsRepository(scope.get<ApiInterface>(), scope.get<Utils>())
    }
}
