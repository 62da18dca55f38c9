/*
 * Koin definition that creates an AdminQuizViewModel wrapping the AdminQuizRepository resolved
 * from the requesting scope.
 */
package com.talnenia.connect.di

import com.talnenia.connect.admin.repository.AdminQuizRepository
import com.talnenia.connect.admin.views.quiz.viewmodel.AdminQuizViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AdminQuizViewModelDefinition : Function2<Scope, ParametersHolder, AdminQuizViewModel> {
    /**
     * AdminQuizRepository must be registered, or scope.get fails; parameters are unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AdminQuizViewModel {
        return AdminQuizViewModel(scope.get<AdminQuizRepository>())
    }
}
