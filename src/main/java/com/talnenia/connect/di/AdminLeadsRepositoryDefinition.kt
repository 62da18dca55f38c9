/*
 * Builds an AdminLeadsRepository, resolving two constructor dependencies through the Scope
 * receiver; values in the ParametersHolder are not read.
 */
package com.talnenia.connect.di

import com.talnenia.connect.admin.repository.AdminLeadsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AdminLeadsRepositoryDefinition: Scope.(ParametersHolder) -> AdminLeadsRepository =
    { parametersHolder: ParametersHolder ->
        // this: Scope
        AdminLeadsRepository(get(), get())
    }
