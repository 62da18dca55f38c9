/*
 * Each invocation asks the Koin scope of the given ComponentCallbacks for a FacebookEventHelper,
 * forwarding the optional qualifier and parameter supplier unchanged, and returns the result typed
 * only as Any.
 */
package com.talnenia.marketplace.ui.privatestore.view

import android.content.ComponentCallbacks
import com.talnenia.connect.utils.FacebookEventHelper
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class WebinarDetailsFacebookEventHelperInjectLambda(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : () -> Any {
    override fun invoke(): Any {
        return callbacks.getKoinScope().get<FacebookEventHelper>(FacebookEventHelper::class, qualifier, parameters)
    }
}
