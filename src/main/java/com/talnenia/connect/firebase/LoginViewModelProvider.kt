/*
 * Lazy Koin supplier: each invoke resolves a LoginViewModel from the component's own scope if it
 * is a KoinScopeComponent, otherwise from the root scope, and passes along the qualifier and
 * parameter factory.
 */
package com.talnenia.connect.firebase

import com.talnenia.connect.ui.login.LoginViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class LoginViewModelProvider(private val thisInject: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) :
  Function0<LoginViewModel> {
  override fun invoke(): LoginViewModel = thisInject.run {
    (if (this is KoinScopeComponent) scope else getKoin().scopeRegistry.rootScope).get(LoginViewModel::class, qualifier, parameters)
  }
}
