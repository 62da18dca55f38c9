package com.talnenia.connect.di

import com.talnenia.connect.admin.repository.PendingRequestsRepository
import com.talnenia.connect.data.remote.ApiInterface
import com.talnenia.connect.utils.Utils

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * PendingRequestsRepository Definition
 * Singleton registration for Koin dependency injection
 */
internal val PendingRequestsRepositoryDefinition: (Scope, ParametersHolder) -> PendingRequestsRepository =
    { scope, _ ->
        PendingRequestsRepository(
            scope.get<ApiInterface>(),
            scope.get<Utils>()
        )
    }
