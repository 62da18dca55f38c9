/*
 * Each call resolves PublicStoreViewModel with a plain Koin scope get from the given
 * ComponentCallbacks rather than through a ViewModelStore, forwarding the optional qualifier and
 * parameters, and returns it typed as Any.
 */
package com.talnenia.marketplace.ui.privatestore.view

import android.content.ComponentCallbacks
import com.talnenia.marketplace.ui.privatestore.viewmodel.PublicStoreViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class WebinarDetailsViewModelInjectLambda(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : () -> Any {
    override fun invoke(): Any {
        return callbacks.getKoinScope().get<PublicStoreViewModel>(PublicStoreViewModel::class, qualifier, parameters)
    }
}
