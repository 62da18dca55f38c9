/*
 * Provides ImageHelper for Koin by resolving its single constructor argument from the scope by
 * type; AppModule registers it as a single.
 */
package com.talnenia.connect.di

import com.talnenia.connect.utils.ImageHelper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ImageHelperDefinition : Function2<Scope, ParametersHolder, com.talnenia.connect.utils.ImageHelper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ImageHelper =
        ImageHelper(scope.get())
}
