/*
 * Creates a CreateNotificationViewModel on top of the MainRepository resolved from the Koin scope.
 * The same repository type also feeds the notifications list, received notifications and revenue
 * view models.
 */
package com.talnenia.connect.di

import com.talnenia.connect.admin.repository.MainRepository
import com.talnenia.connect.admin.views.notification.viewmodel.CreateNotificationViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CreateNotificationViewModelDefinition : Function2<Scope, ParametersHolder, CreateNotificationViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CreateNotificationViewModel {
        // The scope.get call throws when MainRepository has no definition in the loaded modules.
        return CreateNotificationViewModel(
            scope.get<MainRepository>()
        )
    }
}
