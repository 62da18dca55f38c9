/*
 * Resolves a Utils instance from the Koin scope of the given component on each invoke() call,
 * using the stored qualifier and parameters; nothing is cached here.
 */
package com.talnenia.connect.views.content

import android.content.ComponentCallbacks
import com.talnenia.connect.utils.Utils
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Inject utils
internal class FullScreenVideoActivityInjectUtils(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<Utils> {
    override fun invoke(): Utils {
        val scope = callbacks.getKoinScope()
        // Koin's get throws if no definition matches the type and qualifier.
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
