/*
 * Lazy Koin supplier: each invoke fetches Utils from the component's own scope when it is a
 * KoinScopeComponent, otherwise from the root scope, with the given qualifier and parameters.
 */
package com.talnenia.connect.firebase

import com.talnenia.connect.utils.Utils
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class UtilsProvider(private val thisInject: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) :
  Function0<Utils> {
  override fun invoke(): Utils = thisInject.run {
    (if (this is KoinScopeComponent) scope else getKoin().scopeRegistry.rootScope).get(Utils::class, qualifier, parameters)
  }
}
