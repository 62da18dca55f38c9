/*
 * Koin definition returning a new AdminFeedbackRepository; its two arguments are fetched by type
 * from the receiver Scope, ignoring runtime parameters.
 */
package com.talnenia.connect.di

import com.talnenia.connect.admin.repository.AdminFeedbackRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AdminFeedbackRepositoryDefinition: Scope.(ParametersHolder) -> AdminFeedbackRepository =
    { parametersHolder: ParametersHolder ->
        // this: Scope
        AdminFeedbackRepository(get(), get())
    }
