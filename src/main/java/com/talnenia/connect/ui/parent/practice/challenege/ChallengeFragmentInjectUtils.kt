/*
 * Acts as a function that resolves Utils from the holder's Koin scope, using the stored qualifier
 * and parameter factory.
 */
package com.talnenia.connect.ui.parent.practice.challenege

import android.content.ComponentCallbacks
import com.talnenia.connect.utils.Utils
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ChallengeFragmentInjectUtils(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Utils {
    /**
     * The lookup repeats on every call, and Koin's definition of Utils decides whether repeat
     * calls return the same instance.
     */
    override fun invoke(): Utils =
        thisInject.getKoinScope().get(Utils::class, qualifier, parameters)
}
