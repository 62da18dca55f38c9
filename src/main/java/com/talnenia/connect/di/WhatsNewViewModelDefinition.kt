/*
 * Koin factory that creates a WhatsNewViewModel backed by the UserRepository resolved from the
 * scope.
 */
package com.talnenia.connect.di

import com.talnenia.connect.data.repository.UserRepository
import com.talnenia.connect.views.whatsnew.viewmodel.WhatsNewViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The ParametersHolder argument is unused, so values passed at injection are dropped.
 */
internal val WhatsNewViewModelDefinition: (Scope, ParametersHolder) -> WhatsNewViewModel =
    { scope, _ ->
        WhatsNewViewModel(scope.get<UserRepository>())
    }
