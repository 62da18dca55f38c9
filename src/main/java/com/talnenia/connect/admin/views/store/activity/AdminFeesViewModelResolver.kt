/*
 * Resolves an AdminFeesViewModel from the Koin scope of the given component, passing through the
 * optional qualifier and parameters.
 */
package com.talnenia.connect.admin.views.store.activity

import android.content.ComponentCallbacks

import com.talnenia.connect.admin.views.feesrevamp.viewmodel.AdminFeesViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AdminFeesViewModelResolver(private val componentCallbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: Function0<ParametersHolder>?) : Function0<Any> {
    /**
     * Koin resolves the instance on each invoke, and throws if no definition matches the class and
     * qualifier.
     */
    override fun invoke(): Any = this.componentCallbacks.getKoinScope().get(AdminFeesViewModel::class, this.qualifier, this.parameters)

}
