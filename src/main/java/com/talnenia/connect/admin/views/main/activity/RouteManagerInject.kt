/*
 * Looks up a RouteManager from the Koin scope of the given Android component whenever it is
 * invoked, passing the optional qualifier and parameters on.
 */
package com.talnenia.connect.admin.views.main.activity

import android.content.ComponentCallbacks
import com.talnenia.connect.data.route.RouteManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

class RouteManagerInject(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Lambda<RouteManager>(0), Function0<RouteManager> {
    override fun invoke(): RouteManager {
        // Koin's get throws when no RouteManager definition matches the qualifier in this scope.
        return callbacks.getKoinScope().get(RouteManager::class, qualifier, function)
    }
}
