/*
 * Holds a component, an optional qualifier and an optional parameter factory, and resolves
 * PublicStoreViewModel from that component's Koin scope only when invoked.
 */
package com.talnenia.marketplace.ui.accesscourse

import android.content.ComponentCallbacks
import com.talnenia.marketplace.ui.privatestore.viewmodel.PublicStoreViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [PublicStoreViewModel] from the Koin scope of the given component.
 */
class PublicStoreViewModelInjectB(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val function: (() -> ParametersHolder)? = null
) : () -> PublicStoreViewModel {
    /**
     * A null qualifier or parameter factory is passed on as is, and every call performs its own
     * lookup.
     */
    override fun invoke(): PublicStoreViewModel =
        callbacks.getKoinScope().get(PublicStoreViewModel::class, qualifier, function)
}
