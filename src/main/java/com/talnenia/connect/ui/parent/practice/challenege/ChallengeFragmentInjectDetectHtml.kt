/*
 * Acts as a function that fetches a DetectHtml from the holder's Koin scope when called, and
 * forwards the optional qualifier and parameters unchanged.
 */
package com.talnenia.connect.ui.parent.practice.challenege

import android.content.ComponentCallbacks
import com.talnenia.connect.utils.DetectHtml
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ChallengeFragmentInjectDetectHtml(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> DetectHtml {
    /**
     * A null qualifier selects the unqualified definition, and a null parameters lambda passes no
     * parameters to it.
     */
    override fun invoke(): DetectHtml =
        thisInject.getKoinScope().get(DetectHtml::class, qualifier, parameters)
}
