/*
 * Koin definition that constructs a MainRepository from the ApiInterface and Utils resolved in the
 * requesting scope; parameters are ignored.
 */
package com.talnenia.connect.di

import com.talnenia.connect.admin.repository.MainRepository
import com.talnenia.connect.data.remote.ApiInterface
import com.talnenia.connect.utils.Utils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MainRepositoryDefinition : Function2<Scope, ParametersHolder, MainRepository> {
    /**
     * Each call builds a new instance, and both dependencies must be registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): MainRepository {
        return MainRepository(scope.get<ApiInterface>(), scope.get<Utils>())
    }
}
