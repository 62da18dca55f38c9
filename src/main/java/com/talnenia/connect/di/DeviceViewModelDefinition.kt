/*
 * Creates a DeviceViewModel from the DevicelockRepository found in the Koin scope. Unlike most
 * definitions here, this one draws its repository from the devicelock package instead of the admin
 * or data repositories.
 */
package com.talnenia.connect.di

import com.talnenia.connect.devicelock.repository.DevicelockRepository
import com.talnenia.connect.devicelock.viewmodel.DeviceViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceViewModelDefinition : Function2<Scope, ParametersHolder, DeviceViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceViewModel {
        // Resolution happens on each invoke and fails if DevicelockRepository is undeclared.
        return DeviceViewModel(
            scope.get<DevicelockRepository>()
        )
    }
}
