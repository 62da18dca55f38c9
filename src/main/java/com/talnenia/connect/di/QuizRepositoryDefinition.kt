/*
 * Builds a QuizRepository for Koin from the ApiInterface and Utils resolved in the scope. It
 * follows the same two-dependency pattern as the admin repository definitions, but it targets the
 * quizrevamp package.
 */
package com.talnenia.connect.di

import com.talnenia.connect.data.remote.ApiInterface
import com.talnenia.connect.quizrevamp.repository.QuizRepository
import com.talnenia.connect.utils.Utils
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object QuizRepositoryDefinition : Function2<Scope, ParametersHolder, QuizRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): QuizRepository {
        // The arguments are passed positionally, ApiInterface first and then Utils, and each must
        // be resolvable or the call throws.
        return QuizRepository(
            scope.get<ApiInterface>(),
            scope.get<Utils>()
        )
    }
}
