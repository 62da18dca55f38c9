/*
 * Creates an AdminDoubtsRepository inside a Koin Scope; each get() resolves by its inferred
 * parameter type, and the passed parameters go unused.
 */
package com.talnenia.connect.di

import com.talnenia.connect.admin.repository.AdminDoubtsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AdminDoubtsRepositoryDefinition: Scope.(ParametersHolder) -> AdminDoubtsRepository =
    { parametersHolder: ParametersHolder ->
        // this: Scope
        AdminDoubtsRepository(get(), get())
    }
