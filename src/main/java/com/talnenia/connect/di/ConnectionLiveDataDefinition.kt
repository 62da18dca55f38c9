/*
 * Creates ConnectionLiveData with two constructor arguments, each looked up from the Koin scope by
 * the parameter type at that position.
 */
package com.talnenia.connect.di

import com.talnenia.connect.utils.ConnectionLiveData
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConnectionLiveDataDefinition : Function2<Scope, ParametersHolder, ConnectionLiveData> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConnectionLiveData =
        ConnectionLiveData(scope.get(),scope.get())
}
