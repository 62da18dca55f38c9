/*
 * Resolves a QuizViewModel lazily: each invoke looks it up in the Koin scope of the given
 * ComponentCallbacks, forwarding the optional qualifier and parameter definition unchanged.
 */
package com.talnenia.connect.quizrevamp.create.activity

import android.content.ComponentCallbacks
import com.talnenia.connect.quizrevamp.viewmodel.QuizViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class QuizViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<QuizViewModel?> {

    /**
     * Lookup runs on every call rather than at construction.
     */
    override fun invoke(): QuizViewModel? {
        return callbacks.getKoinScope().get<QuizViewModel>(
            QuizViewModel::class,
            qualifier,
            parameters
        )
    }
}
