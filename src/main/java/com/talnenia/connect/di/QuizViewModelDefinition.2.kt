package com.talnenia.connect.di

import com.talnenia.connect.quizrevamp.repository.QuizRepository
import com.talnenia.connect.quizrevamp.viewmodel.QuizViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Ignores injection parameters; resolving fails unless QuizRepository is declared in the scope.
 */
val quizViewModelDefinition: (Scope, ParametersHolder) -> QuizViewModel =
    { scope, _ ->
        QuizViewModel(
            quizRepository = scope.get(QuizRepository::class)
        )
    }
