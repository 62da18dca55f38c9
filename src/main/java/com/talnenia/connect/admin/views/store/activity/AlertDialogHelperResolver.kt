/*
 * Resolves an AlertDialogHelper from the Koin scope of the given component, passing through the
 * optional qualifier and parameters.
 */
package com.talnenia.connect.admin.views.store.activity

import android.content.ComponentCallbacks

import com.talnenia.connect.utils.AlertDialogHelper

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AlertDialogHelperResolver(private val componentCallbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: Function0<ParametersHolder>?) : Function0<Any> {
    /**
     * The lookup happens on each call to invoke, and Koin throws if nothing is defined.
     */
    override fun invoke(): Any = this.componentCallbacks.getKoinScope().get(AlertDialogHelper::class, this.qualifier, this.parameters)

}
