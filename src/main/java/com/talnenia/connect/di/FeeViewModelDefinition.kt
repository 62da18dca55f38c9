/*
 * Builds FeeViewModel for Koin, taking its one constructor argument from the scope; the
 * definition's parameters go unused.
 */
package com.talnenia.connect.di

import com.talnenia.connect.ui.feemodule.FeeViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FeeViewModelDefinition : Function2<Scope, ParametersHolder, FeeViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FeeViewModel =
        FeeViewModel(scope.get())
}
