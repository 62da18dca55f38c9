/*
 * Registers the Koin recipe for AskDoubtViewModel, filling its one constructor argument from the
 * scope by the type the constructor expects.
 */
package com.talnenia.connect.di

import com.talnenia.connect.ui.parent.doubts.askdoubts.AskDoubtViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AskDoubtViewModelDefinition : Function2<Scope, ParametersHolder, AskDoubtViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AskDoubtViewModel =
        AskDoubtViewModel(scope.get())
}
