package com.talnenia.connect.admin.views.store.activity

import android.content.ComponentCallbacks

import com.talnenia.connect.utils.Utils

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class UtilsResolver(private val componentCallbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: Function0<ParametersHolder>?) : Function0<Any> {
    /**
     * Resolves Utils from the component's Koin scope on every call, with the optional qualifier
     * and parameters passed through.
     */
    override fun invoke(): Any = this.componentCallbacks.getKoinScope().get(Utils::class, this.qualifier, this.parameters)

}
