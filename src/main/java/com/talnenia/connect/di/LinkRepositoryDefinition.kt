/*
 * Koin definition that builds a LinkRepository from the ApiInterface and Utils registered in the
 * scope. It ignores parameters, and each call of the lambda creates a new repository.
 */
package com.talnenia.connect.di

import com.talnenia.connect.admin.repository.LinkRepository
import com.talnenia.connect.data.remote.ApiInterface
import com.talnenia.connect.utils.Utils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val linkRepositoryDefinition: (Scope, ParametersHolder) -> LinkRepository =
    { scope, _ ->
        LinkRepository(
            apiInterface = scope.get(ApiInterface::class),
            utils = scope.get(Utils::class)
        )
    }
