/*
 * Koin definition that creates an AssignmentsViewModel around the AssignmentsRepository resolved
 * from the requesting scope.
 */
package com.talnenia.connect.di

import com.talnenia.connect.admin.repository.AssignmentsRepository
import com.talnenia.connect.admin.views.assignment.viewmodel.AssignmentsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AssignmentsViewModelDefinition : Function2<Scope, ParametersHolder, AssignmentsViewModel> {
    /**
     * AssignmentsRepository must be registered, or scope.get fails before construction; parameters
     * go unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AssignmentsViewModel {
        return AssignmentsViewModel(scope.get<AssignmentsRepository>())
    }
}
