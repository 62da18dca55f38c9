/*
 * Builds a Utils instance from a Context and a CustomToast resolved from the Koin scope. Utils is
 * the shared dependency that the repository definitions in this package request.
 */
package com.talnenia.connect.di

import android.content.Context
import com.talnenia.connect.customviews.CustomToast
import com.talnenia.connect.utils.Utils
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UtilsFactory : Function2<Scope, ParametersHolder, Utils> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Utils {
        // Context comes first and CustomToast second, and both must be resolvable for this to
        // succeed.
        return Utils(
            scope.get<Context>(),
            scope.get<CustomToast>()
        )
    }
}
