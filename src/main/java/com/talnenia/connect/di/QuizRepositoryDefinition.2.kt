package com.talnenia.connect.di

import com.talnenia.connect.data.remote.ApiInterface
import com.talnenia.connect.quizrevamp.repository.QuizRepository
import com.talnenia.connect.utils.Utils

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * QuizRepository Definition
 * Singleton registration for Koin dependency injection
 */
internal val QuizRepositoryDefinition: (Scope, ParametersHolder) -> QuizRepository =
    { scope, _ ->
        QuizRepository(
            scope.get<ApiInterface>(),
            scope.get<Utils>()
        )
    }
