/*
 * Creates a DownloadViewModel, taking its only dependency from the receiving Scope by the
 * constructor parameter's declared type.
 */
package com.talnenia.connect.di

import com.talnenia.connect.download.viewmodel.DownloadViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val DownloadViewModelDefinition: Scope.(ParametersHolder) -> DownloadViewModel =
    { parametersHolder: ParametersHolder ->
        // this: Scope
        DownloadViewModel(get())
    }
