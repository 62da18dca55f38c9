/*
 * Turns a Utils lookup into a function value: invoking it resolves Utils from the given
 * component's Koin scope with the stored qualifier and parameters.
 */
package com.talnenia.marketplace.ui.accesscourse

import android.content.ComponentCallbacks
import com.talnenia.connect.utils.Utils
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [Utils] from the Koin scope of the given component.
 */
class ViewCourseUtilsInject(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val function: (() -> ParametersHolder)? = null
) : () -> Utils {
    /**
     * Every invocation repeats the lookup.
     */
    override fun invoke(): Utils =
        callbacks.getKoinScope().get(Utils::class, qualifier, function)
}
