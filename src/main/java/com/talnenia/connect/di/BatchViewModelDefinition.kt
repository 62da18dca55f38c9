/*
 * Builds BatchViewModel for Koin, resolving its single constructor dependency from the scope;
 * resolution fails if that type has no binding.
 */
package com.talnenia.connect.di

import com.talnenia.connect.admin.views.batch.viewmodel.BatchViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BatchViewModelDefinition : Function2<Scope, ParametersHolder, BatchViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BatchViewModel =
        BatchViewModel(scope.get())
}
