/*
 * Provides LogoUtils with its one constructor argument resolved from the Koin scope by the
 * parameter's type.
 */
package com.talnenia.connect.di

import com.talnenia.connect.utils.LogoUtils
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LogoUtilsDefinition : Function2<Scope, ParametersHolder, LogoUtils> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LogoUtils =
        LogoUtils(scope.get())
}
