/*
 * Builds PracticeRepository from two dependencies, both resolved from the Koin scope by the types
 * its constructor expects.
 */
package com.talnenia.connect.di

import com.talnenia.connect.data.repository.PracticeRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PracticeRepositoryDefinition : Function2<Scope, ParametersHolder, PracticeRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PracticeRepository =
        PracticeRepository(scope.get(),scope.get())
}
