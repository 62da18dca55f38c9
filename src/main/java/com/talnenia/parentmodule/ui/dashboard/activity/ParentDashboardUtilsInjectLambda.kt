/*
 * Each invocation resolves a Utils instance from the Koin scope of the given ComponentCallbacks,
 * forwarding the optional qualifier and parameter supplier, and returns it typed only as Any.
 */
package com.talnenia.parentmodule.ui.dashboard.activity

import android.content.ComponentCallbacks
import com.talnenia.connect.utils.Utils
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ParentDashboardUtilsInjectLambda(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : () -> Any {
    override fun invoke(): Any {
        return callbacks.getKoinScope().get<Utils>(Utils::class, qualifier, parameters)
    }
}
