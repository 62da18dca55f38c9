package com.talnenia.connect.di

import com.talnenia.connect.admin.repository.AdminParentRepository
import com.talnenia.connect.admin.views.parent.parentrequests.viewmodel.PendingParentsViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * PendingParentsViewModel Definition
 * ViewModel registration for Koin dependency injection
 */
internal val PendingParentsViewModelDefinition: (Scope, ParametersHolder) -> PendingParentsViewModel =
    { scope, _ ->
        PendingParentsViewModel(
            scope.get<AdminParentRepository>()
        )
    }
