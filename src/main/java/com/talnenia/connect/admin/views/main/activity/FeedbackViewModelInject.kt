/*
 * Looks up a FeedbackViewModel in the Koin scope of the given component each time it is invoked,
 * so callers can hand it around as a deferred, no-argument factory.
 */
package com.talnenia.connect.admin.views.main.activity

import android.content.ComponentCallbacks
import com.talnenia.connect.admin.views.feedback.viewmodel.FeedbackViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

class FeedbackViewModelInject(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Lambda<FeedbackViewModel>(0), Function0<FeedbackViewModel> {
    override fun invoke(): FeedbackViewModel {
        // The qualifier picks between several registered definitions. When the supplier is
        // present, it provides the definition's runtime parameters.
        return callbacks.getKoinScope().get(FeedbackViewModel::class, qualifier, function)
    }
}
