/*
 * Looks up a ProfileViewModel in the given component's Koin scope on each invocation, using the
 * optional qualifier and parameter supplier.
 */
package com.talnenia.connect.admin.views.main.activity

import android.content.ComponentCallbacks
import com.talnenia.connect.ui.parent.profile.ProfileViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

class ProfileViewModelInject(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Lambda<ProfileViewModel>(0), Function0<ProfileViewModel> {
    override fun invoke(): ProfileViewModel {
        // The lookup runs when invoke is called, not when this object is built, so the definition
        // only has to exist by that point.
        return callbacks.getKoinScope().get(ProfileViewModel::class, qualifier, function)
    }
}
