/*
 * Creates a ReceivedNotificationsViewModel from the MainRepository resolved in the Koin scope. It
 * depends on the same repository type that the admin notification and revenue view model
 * definitions use, even though it sits in the non-admin views package.
 */
package com.talnenia.connect.di

import com.talnenia.connect.admin.repository.MainRepository
import com.talnenia.connect.views.notification.viewmodel.ReceivedNotificationsViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReceivedNotificationsViewModelDefinition : Function2<Scope, ParametersHolder, ReceivedNotificationsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReceivedNotificationsViewModel {
        // The single scope.get call fails if MainRepository is not declared.
        return ReceivedNotificationsViewModel(
            scope.get<MainRepository>()
        )
    }
}
