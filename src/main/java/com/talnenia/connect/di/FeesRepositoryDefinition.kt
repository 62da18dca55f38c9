/*
 * Koin definition that constructs a FeesRepository from the ApiInterface and Utils resolved in the
 * requesting scope, ignoring parameters.
 */
package com.talnenia.connect.di

import com.talnenia.connect.admin.repository.FeesRepository
import com.talnenia.connect.data.remote.ApiInterface
import com.talnenia.connect.utils.Utils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FeesRepositoryDefinition : Function2<Scope, ParametersHolder, FeesRepository> {
    /**
     * Each call builds a new instance, and both dependencies must be registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FeesRepository {
        return FeesRepository(scope.get<ApiInterface>(), scope.get<Utils>())
    }
}
