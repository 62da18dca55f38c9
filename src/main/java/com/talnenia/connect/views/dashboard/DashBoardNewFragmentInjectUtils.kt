/*
 * Resolves a Utils instance from the Koin scope tied to the given component on each invoke() call,
 * with the stored qualifier and parameters.
 */
package com.talnenia.connect.views.dashboard

import android.content.ComponentCallbacks
import com.talnenia.connect.utils.Utils
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Inject util functions
internal class DashBoardNewFragmentInjectUtils(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<Utils> {
    override fun invoke(): Utils {
        val scope = callbacks.getKoinScope()
        // Throws if no matching definition exists in that scope.
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
