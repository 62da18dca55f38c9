/*
 * Builds the CustomToast instance, resolving its one constructor argument from the Koin scope by
 * the type the constructor expects.
 */
package com.talnenia.connect.di

import com.talnenia.connect.customviews.CustomToast
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CustomToastDefinition : Function2<Scope, ParametersHolder, CustomToast> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CustomToast =
        CustomToast(scope.get())
}
