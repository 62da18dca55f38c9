package com.talnenia.connect.di

import com.talnenia.connect.admin.repository.AdminParentRepository
import com.talnenia.connect.admin.views.parent.main.viewmodel.ParentDashboardViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * ParentDashboardViewModel Definition
 * ViewModel registration for Koin dependency injection
 */
internal val ParentDashboardViewModelDefinition: (Scope, ParametersHolder) -> ParentDashboardViewModel =
    { scope, _ ->
        ParentDashboardViewModel(
            scope.get<AdminParentRepository>()
        )
    }
