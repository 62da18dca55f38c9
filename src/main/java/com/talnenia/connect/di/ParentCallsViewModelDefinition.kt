package com.talnenia.connect.di

import com.talnenia.connect.admin.repository.AdminParentRepository
import com.talnenia.connect.admin.views.parent.calls.viewmodel.ParentCallsViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * ParentCallsViewModel Definition
 * ViewModel registration for Koin dependency injection
 */
internal val ParentCallsViewModelDefinition: (Scope, ParametersHolder) -> ParentCallsViewModel =
    { scope, _ ->
        ParentCallsViewModel(
            scope.get<AdminParentRepository>()
        )
    }
