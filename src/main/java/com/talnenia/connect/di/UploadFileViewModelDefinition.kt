/*
 * Creates an UploadFileViewModel with one dependency resolved by type from the Scope; runtime
 * parameters are ignored.
 */
package com.talnenia.connect.di

import com.talnenia.connect.utils.UploadFileViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val UploadFileViewModelDefinition: Scope.(ParametersHolder) -> UploadFileViewModel =
    { parametersHolder: ParametersHolder ->
        // this: Scope
        UploadFileViewModel(get())
    }
