/*
 * Resolves Utils lazily from the Koin scope of the given ComponentCallbacks, passing the optional
 * qualifier and parameters through, in the same pattern as QuizViewModelProvider.
 */
package com.talnenia.connect.quizrevamp.create.activity

import android.content.ComponentCallbacks
import com.talnenia.connect.utils.Utils
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class UtilsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<Utils?> {

    /**
     * A new lookup is made each time this is invoked.
     */
    override fun invoke(): Utils? {
        return callbacks.getKoinScope().get<Utils>(
            Utils::class,
            qualifier,
            parameters
        )
    }
}
