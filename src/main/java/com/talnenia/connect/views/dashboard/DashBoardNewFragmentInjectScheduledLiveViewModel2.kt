/*
 * Resolves ScheduledLiveViewModel the same way as
 * DashBoardNewFragmentInjectScheduledLiveViewModel: from the component's Koin scope, on every
 * invoke() call.
 */
package com.talnenia.connect.views.dashboard

import android.content.ComponentCallbacks
import com.talnenia.connect.views.liveclass.fragment.ScheduledLiveViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Inject ScheduledLiveViewModel
internal class DashBoardNewFragmentInjectScheduledLiveViewModel2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ScheduledLiveViewModel> {
    override fun invoke(): ScheduledLiveViewModel {
        val scope = callbacks.getKoinScope()
        // Throws if no definition matches; a new lookup happens every call.
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
