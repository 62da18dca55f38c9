/*
 * Looks up a MainViewModel in the given component's Koin scope on each invocation, forwarding the
 * optional qualifier and parameter supplier unchanged.
 */
package com.talnenia.connect.admin.views.main.activity

import android.content.ComponentCallbacks
import com.talnenia.connect.admin.views.main.viewmodel.MainViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

class MainViewModelInject(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Lambda<MainViewModel>(0), Function0<MainViewModel> {
    override fun invoke(): MainViewModel {
        // Nothing is cached here, so any caching comes from how the definition is registered or
        // from a lazy wrapper around this object.
        return callbacks.getKoinScope().get(MainViewModel::class, qualifier, function)
    }
}
