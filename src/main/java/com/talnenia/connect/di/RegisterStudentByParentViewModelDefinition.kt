/*
 * Koin factory for RegisterStudentByParentViewModel that resolves the UserRepository binding from
 * the given scope.
 */
package com.talnenia.connect.di

import com.talnenia.connect.data.repository.UserRepository
import com.talnenia.connect.views.selfonboarding.viewmodel.RegisterStudentByParentViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Any parameters supplied when the view model is injected are discarded.
 */
internal val RegisterStudentByParentViewModelDefinition: (Scope, ParametersHolder) -> RegisterStudentByParentViewModel =
    { scope, _ ->
        RegisterStudentByParentViewModel(scope.get<UserRepository>())
    }
