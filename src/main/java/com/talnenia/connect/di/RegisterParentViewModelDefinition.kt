/*
 * Koin factory that builds a RegisterParentViewModel from the scope's UserRepository and ignores
 * any parameters passed in.
 */
package com.talnenia.connect.di

import com.talnenia.connect.data.repository.UserRepository
import com.talnenia.connect.views.selfonboarding.viewmodel.RegisterParentViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin throws when this runs if no UserRepository is registered.
 */
internal val RegisterParentViewModelDefinition: (Scope, ParametersHolder) -> RegisterParentViewModel =
    { scope, _ ->
        RegisterParentViewModel(scope.get<UserRepository>())
    }
