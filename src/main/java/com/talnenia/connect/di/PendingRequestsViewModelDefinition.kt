package com.talnenia.connect.di

import com.talnenia.connect.admin.repository.PendingRequestsRepository
import com.talnenia.connect.admin.views.pendingrequest.viewmodel.PendingRequestsViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * PendingRequestsViewModel Definition
 * ViewModel registration for Koin dependency injection
 */
internal val PendingRequestsViewModelDefinition: (Scope, ParametersHolder) -> PendingRequestsViewModel =
    { scope, _ ->
        PendingRequestsViewModel(
            scope.get<PendingRequestsRepository>()
        )
    }
