/*
 * Registers the Koin recipe for DoubtsViewModel, resolving its single constructor argument from
 * the scope by the type the constructor expects.
 */
package com.talnenia.connect.di

import com.talnenia.connect.ui.parent.doubts.DoubtsViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DoubtsViewModelDefinition : Function2<Scope, ParametersHolder, DoubtsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DoubtsViewModel =
        DoubtsViewModel(scope.get())
}
