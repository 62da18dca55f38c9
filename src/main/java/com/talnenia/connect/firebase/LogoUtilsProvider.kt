/*
 * Lazy Koin supplier that, on each invoke, gets LogoUtils from the component's own scope when it
 * has one, else from the root scope, using the given qualifier and parameters.
 */
package com.talnenia.connect.firebase

import com.talnenia.connect.utils.LogoUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class LogoUtilsProvider(private val thisInject: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) :
  Function0<LogoUtils> {
  override fun invoke(): LogoUtils = thisInject.run {
    (if (this is KoinScopeComponent) scope else getKoin().scopeRegistry.rootScope).get(LogoUtils::class, qualifier, parameters)
  }
}
