/*
 * Koin definition for DownloadRepository that pulls its single constructor argument from the Scope
 * by type and ignores passed parameters.
 */
package com.talnenia.connect.di

import com.talnenia.connect.download.repository.DownloadRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val DownloadRepositoryDefinition: Scope.(ParametersHolder) -> DownloadRepository =
    { parametersHolder: ParametersHolder ->
        // this: Scope
        DownloadRepository(get())
    }
