/*
 * Resolves an ApplicationDao from the Koin scope of the given component, but only when the
 * function is invoked.
 */
package com.talnenia.connect

import android.content.ComponentCallbacks
import com.talnenia.connect.persistance.dao.ApplicationDao
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TabDisplayApplicationDaoProvider(private val thisInject: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : Function0<Any?> {
    /**
     * Each call repeats the lookup and passes the optional qualifier and parameter factory through
     * unchanged.
     */
    override fun invoke()= thisInject.getKoinScope().get<ApplicationDao>(ApplicationDao::class, qualifier, parameters)
}
