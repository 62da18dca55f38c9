/*
 * Builds UserRepository from two constructor dependencies resolved from the Koin scope by type;
 * AppModule holds it as a single.
 */
package com.talnenia.connect.di

import com.talnenia.connect.data.repository.UserRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserRepositoryDefinition : Function2<Scope, ParametersHolder, UserRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserRepository =
        UserRepository(scope.get(), scope.get())
}
