package com.talnenia.connect.di

import com.talnenia.connect.admin.repository.AdminParentRepository
import com.talnenia.connect.data.remote.ApiInterface
import com.talnenia.connect.utils.Utils

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * AdminParentRepository Definition
 * Singleton registration for Koin dependency injection
 */
internal val AdminParentRepositoryDefinition: (Scope, ParametersHolder) -> AdminParentRepository =
    { scope, _ ->
        AdminParentRepository(
            scope.get<ApiInterface>(),
            scope.get<Utils>()
        )
    }
