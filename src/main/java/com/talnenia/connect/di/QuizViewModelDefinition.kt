/*
 * Defines Koin factories for two different QuizViewModel classes: the dashboard one is built on
 * PracticeRepository, and the quizrevamp one on QuizRepository.
 */
package com.talnenia.connect.di

import com.talnenia.connect.data.repository.PracticeRepository
import com.talnenia.connect.quizrevamp.repository.QuizRepository
import com.talnenia.connect.ui.parent.dashboard.QuizViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val QuizViewModelDefinition: (Scope, ParametersHolder) -> QuizViewModel =
    { scope, _ ->
        QuizViewModel(scope.get<PracticeRepository>())
    }

/**
 * The property name differs from QuizViewModelDefinition only in the case of its first letter, so
 * JvmName gives this getter its own distinct JVM name.
 */
@get:JvmName("getQuizrevampViewModelDefinition")
val quizViewModelDefinition: (Scope, ParametersHolder) -> com.talnenia.connect.quizrevamp.viewmodel.QuizViewModel =
    { scope, _ ->
        com.talnenia.connect.quizrevamp.viewmodel.QuizViewModel(
            quizRepository = scope.get(QuizRepository::class)
        )
    }
