/*
 * Koin definition that constructs an AssignmentsRepository from the ApiInterface and Utils
 * resolved in the requesting scope; parameters are ignored.
 */
package com.talnenia.connect.di

import com.talnenia.connect.admin.repository.AssignmentsRepository
import com.talnenia.connect.data.remote.ApiInterface
import com.talnenia.connect.utils.Utils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AssignmentsRepositoryDefinition : Function2<Scope, ParametersHolder, AssignmentsRepository> {
    /**
     * Each call creates a new instance, and both dependencies must be registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AssignmentsRepository {
        return AssignmentsRepository(scope.get<ApiInterface>(), scope.get<Utils>())
    }
}
