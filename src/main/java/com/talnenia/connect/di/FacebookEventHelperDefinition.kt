/*
 * Creates a FacebookEventHelper from two Android objects resolved through Koin: a Context and an
 * Application. They are passed in that order, and each type must have its own resolvable
 * definition.
 */
package com.talnenia.connect.di

import android.app.Application
import android.content.Context
import com.talnenia.connect.utils.FacebookEventHelper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FacebookEventHelperDefinition : Function2<Scope, ParametersHolder, FacebookEventHelper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FacebookEventHelper {
        // Context and Application are requested as separate lookups, so a missing binding for
        // either one makes this definition throw.
        return FacebookEventHelper(
            scope.get<Context>(),
            scope.get<Application>()
        )
    }
}
