/*
 * Resolves ProfileProgressViewModel from the Koin scope tied to the given component on each
 * invoke() call, with the stored qualifier and parameters.
 */
package com.talnenia.connect.views.dashboard

import android.content.ComponentCallbacks
import com.talnenia.connect.ui.profileprogress.ProfileProgressViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Inject ProfileProgressViewModel
internal class DashBoardNewFragmentInjectProfileProgressViewModel(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ProfileProgressViewModel> {
    override fun invoke(): ProfileProgressViewModel {
        val scope = callbacks.getKoinScope()
        // Throws if no definition matches; a new lookup happens every call.
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
