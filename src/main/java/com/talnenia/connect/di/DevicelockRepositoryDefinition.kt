/*
 * Constructs a DevicelockRepository from two dependencies the Scope resolves by type; a missing
 * definition for either makes creation throw.
 */
package com.talnenia.connect.di

import com.talnenia.connect.devicelock.repository.DevicelockRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val DevicelockRepositoryDefinition: Scope.(ParametersHolder) -> DevicelockRepository =
    { parametersHolder: ParametersHolder ->
        // this: Scope
        DevicelockRepository(get(), get())
    }
