/*
 * Creates a MyContentFilesViewModel backed by the AdminContentRepository resolved from the Koin
 * scope. This view model lives in the views package but depends on a repository from the admin
 * package.
 */
package com.talnenia.connect.di

import com.talnenia.connect.admin.repository.AdminContentRepository
import com.talnenia.connect.views.content.mycontentfiles.viewmodel.MyContentFilesViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MyContentFilesViewModelDefinition : Function2<Scope, ParametersHolder, MyContentFilesViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MyContentFilesViewModel {
        // The constructor takes only the repository, and it cannot be built if
        // AdminContentRepository is not declared.
        return MyContentFilesViewModel(
            scope.get<AdminContentRepository>()
        )
    }
}
