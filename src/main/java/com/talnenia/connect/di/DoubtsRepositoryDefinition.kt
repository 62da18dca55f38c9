/*
 * Builds DoubtsRepository from two dependencies, each resolved from the Koin scope by the type of
 * its constructor parameter.
 */
package com.talnenia.connect.di

import com.talnenia.connect.data.repository.DoubtsRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DoubtsRepositoryDefinition : Function2<Scope, ParametersHolder, DoubtsRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DoubtsRepository =
        DoubtsRepository(scope.get(), scope.get())
}
