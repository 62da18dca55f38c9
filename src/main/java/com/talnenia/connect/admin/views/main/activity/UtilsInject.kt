/*
 * Looks up the Utils instance in the given component's Koin scope on each invocation, with the
 * optional qualifier and parameter supplier.
 */
package com.talnenia.connect.admin.views.main.activity

import android.content.ComponentCallbacks
import com.talnenia.connect.utils.Utils
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

class UtilsInject(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Lambda<Utils>(0), Function0<Utils> {
    override fun invoke(): Utils {
        // Whether repeated calls return the same Utils depends on how its Koin definition is
        // registered.
        return callbacks.getKoinScope().get(Utils::class, qualifier, function)
    }
}
