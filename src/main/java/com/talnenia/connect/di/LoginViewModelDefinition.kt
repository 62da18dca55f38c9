/*
 * Builds LoginViewModel, filling its single constructor argument from the Koin scope; any
 * parameters passed at injection are ignored.
 */
package com.talnenia.connect.di

import com.talnenia.connect.ui.login.LoginViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginViewModelDefinition : Function2<Scope, ParametersHolder, LoginViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginViewModel =
        LoginViewModel(scope.get())
}
