/*
 * Resolves ViewCourseViewModel lazily from the Koin scope of the given component, passing on the
 * optional qualifier and parameter factory supplied at construction.
 */
package com.talnenia.marketplace.ui.accesscourse

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [ViewCourseViewModel] from the Koin scope of the given component.
 */
class ViewCourseViewModelInject(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val function: (() -> ParametersHolder)? = null
) : () -> ViewCourseViewModel {
    /**
     * No caching happens here; each call asks the scope again.
     */
    override fun invoke(): ViewCourseViewModel =
        callbacks.getKoinScope().get(ViewCourseViewModel::class, qualifier, function)
}
