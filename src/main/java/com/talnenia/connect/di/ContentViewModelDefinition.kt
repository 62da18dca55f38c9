/*
 * Koin definition that creates a ContentViewModel wrapping the AdminContentRepository resolved
 * from the requesting scope.
 */
package com.talnenia.connect.di

import com.talnenia.connect.admin.repository.AdminContentRepository
import com.talnenia.connect.admin.views.content.viewmodel.ContentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContentViewModelDefinition : Function2<Scope, ParametersHolder, ContentViewModel> {
    /**
     * AdminContentRepository must be registered, or scope.get fails; parameters are unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContentViewModel {
        return ContentViewModel(scope.get<AdminContentRepository>())
    }
}
