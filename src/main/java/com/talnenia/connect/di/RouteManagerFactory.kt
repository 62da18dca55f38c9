/*
 * Koin definition that creates a RouteManager from the Context resolved in the requesting scope,
 * ignoring call parameters.
 */
package com.talnenia.connect.di

import android.content.Context
import com.talnenia.connect.data.route.RouteManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RouteManagerFactory : Function2<Scope, ParametersHolder, RouteManager> {
    /**
     * A Context must be registered, or scope.get fails.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): RouteManager {
        return RouteManager(scope.get<Context>())
    }
}
