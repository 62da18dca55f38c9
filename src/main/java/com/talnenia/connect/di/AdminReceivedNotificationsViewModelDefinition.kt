package com.talnenia.connect.di

import com.talnenia.connect.admin.repository.MainRepository
import com.talnenia.connect.admin.views.notification.viewmodel.AdminReceivedNotificationsViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * AdminReceivedNotificationsViewModel Definition
 * ViewModel registration for Koin dependency injection
 * Uses MainRepository (shared with support feature)
 */
internal val AdminReceivedNotificationsViewModelDefinition: (Scope, ParametersHolder) -> AdminReceivedNotificationsViewModel =
    { scope, _ ->
        AdminReceivedNotificationsViewModel(
            scope.get<MainRepository>()
        )
    }
