/*
 * Koin definition that constructs an AdminContentRepository from the ApiInterface and Utils
 * resolved in the requesting scope, ignoring call parameters.
 */
package com.talnenia.connect.di

import com.talnenia.connect.admin.repository.AdminContentRepository
import com.talnenia.connect.data.remote.ApiInterface
import com.talnenia.connect.utils.Utils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AdminContentRepositoryDefinition : Function2<Scope, ParametersHolder, AdminContentRepository> {
    /**
     * Each invocation creates a new repository; resolution fails if either dependency is
     * unregistered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AdminContentRepository {
        return AdminContentRepository(scope.get<ApiInterface>(), scope.get<Utils>())
    }
}
