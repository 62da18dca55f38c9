/*
 * Looks up an ApplicationDao in the Koin scope of the given Android component each time it is
 * invoked, forwarding the optional qualifier and parameter supplier, so it can act as a
 * no-argument factory.
 */
package com.talnenia.connect.admin.views.main.activity

import android.content.ComponentCallbacks
import com.talnenia.connect.persistance.dao.ApplicationDao
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

class ApplicationDaoInject(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Lambda<ApplicationDao>(0), Function0<ApplicationDao> {
    override fun invoke(): ApplicationDao {
        // A fresh lookup happens on every invoke; Koin's get throws rather than returning null
        // when no matching definition is registered.
        return callbacks.getKoinScope().get(ApplicationDao::class, qualifier, function)
    }
}
