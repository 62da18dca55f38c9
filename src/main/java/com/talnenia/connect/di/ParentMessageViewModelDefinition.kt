package com.talnenia.connect.di

import com.talnenia.connect.admin.repository.AdminParentRepository
import com.talnenia.connect.admin.views.parent.messages.viewmodel.ParentMessageViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * ParentMessageViewModel Definition
 * ViewModel registration for Koin dependency injection
 */
internal val ParentMessageViewModelDefinition: (Scope, ParametersHolder) -> ParentMessageViewModel =
    { scope, _ ->
        ParentMessageViewModel(
            scope.get<AdminParentRepository>()
        )
    }
