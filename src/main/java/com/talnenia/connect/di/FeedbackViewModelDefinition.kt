/*
 * Koin definition that creates a FeedbackViewModel wrapping the AdminFeedbackRepository resolved
 * from the requesting scope.
 */
package com.talnenia.connect.di

import com.talnenia.connect.admin.repository.AdminFeedbackRepository
import com.talnenia.connect.admin.views.feedback.viewmodel.FeedbackViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FeedbackViewModelDefinition : Function2<Scope, ParametersHolder, FeedbackViewModel> {
    /**
     * AdminFeedbackRepository must be registered, or scope.get fails before construction;
     * parameters go unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FeedbackViewModel {
        return FeedbackViewModel(scope.get<AdminFeedbackRepository>())
    }
}
