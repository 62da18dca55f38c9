/*
 * Koin definition that creates a StudentAssignmentViewModel around the UserRepository resolved
 * from the requesting scope.
 */
package com.talnenia.connect.di

import com.talnenia.connect.data.repository.UserRepository
import com.talnenia.connect.views.assignment.viewmodel.StudentAssignmentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StudentAssignmentViewModelDefinition : Function2<Scope, ParametersHolder, StudentAssignmentViewModel> {
    /**
     * UserRepository must be registered, or scope.get fails before construction; call parameters
     * are never read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): StudentAssignmentViewModel {
        return StudentAssignmentViewModel(scope.get<UserRepository>())
    }
}
