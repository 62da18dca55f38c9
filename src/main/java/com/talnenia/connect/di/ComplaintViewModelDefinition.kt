/*
 * Creates a ComplaintViewModel from the AdminComplaintRepository resolved through Koin. That
 * repository comes from AdminComplaintRepositoryDefinition, so building this view model also pulls
 * ApiInterface and Utils out of the scope.
 */
package com.talnenia.connect.di

import com.talnenia.connect.admin.repository.AdminComplaintRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ComplaintViewModelDefinition : Function2<Scope, ParametersHolder, com.talnenia.connect.admin.views.complaints.viewmodel.ComplaintViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): com.talnenia.connect.admin.views.complaints.viewmodel.ComplaintViewModel {
        // The repository is the constructor's only argument, and if its type cannot be resolved,
        // the view model is never built.
        return com.talnenia.connect.admin.views.complaints.viewmodel.ComplaintViewModel(
            scope.get<AdminComplaintRepository>()
        )
    }
}
