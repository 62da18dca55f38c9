/*
 * Registers how Koin builds ProfileViewModel, taking its sole constructor argument from the scope
 * and ignoring the parameters.
 */
package com.talnenia.connect.di

import com.talnenia.connect.ui.parent.profile.ProfileViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileViewModelDefinition : Function2<Scope, ParametersHolder, ProfileViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProfileViewModel =
        ProfileViewModel(scope.get())
}
