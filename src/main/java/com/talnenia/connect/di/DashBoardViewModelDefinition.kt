/*
 * Registers how Koin constructs DashBoardViewModel: its single constructor argument is resolved
 * from the scope, and the definition's parameters are ignored.
 */
package com.talnenia.connect.di

import com.talnenia.connect.ui.parent.practice.viewmodel.DashBoardViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DashBoardViewModelDefinition : Function2<Scope, ParametersHolder, DashBoardViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DashBoardViewModel =
        DashBoardViewModel(scope.get())
}
