/*
 * Acts as a function that returns an ApplicationDao from the Koin scope tied to the component it
 * holds, using the stored qualifier and the parameter factory.
 */
package com.talnenia.connect.ui.parent.practice.challenege

import android.content.ComponentCallbacks
import com.talnenia.connect.persistance.dao.ApplicationDao
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ChallengeFragmentInjectApplicationDao(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ApplicationDao {
    /**
     * The scope lookup runs on every invoke and nothing is cached here, so Koin's definition
     * decides whether repeat calls share an instance.
     */
    override fun invoke(): ApplicationDao =
        thisInject.getKoinScope().get(ApplicationDao::class, qualifier, parameters)
}
