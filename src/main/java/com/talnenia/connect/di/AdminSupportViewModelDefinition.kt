package com.talnenia.connect.di

import com.talnenia.connect.admin.repository.MainRepository
import com.talnenia.connect.admin.views.support.viewmodel.AdminSupportViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * AdminSupportViewModel Definition
 * ViewModel registration for Koin dependency injection
 */
internal val AdminSupportViewModelDefinition: (Scope, ParametersHolder) -> AdminSupportViewModel =
    { scope, _ ->
        AdminSupportViewModel(
            scope.get<MainRepository>()
        )
    }
