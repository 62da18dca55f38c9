/*
 * Creates a NotificationsListViewModel from the MainRepository in the Koin scope. It uses the same
 * repository type as CreateNotificationViewModelDefinition, so whatever scope rules apply to
 * MainRepository decide whether both view models share one instance.
 */
package com.talnenia.connect.di

import com.talnenia.connect.admin.repository.MainRepository
import com.talnenia.connect.admin.views.notification.viewmodel.NotificationsListViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationsListViewModelDefinition : Function2<Scope, ParametersHolder, NotificationsListViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationsListViewModel {
        // The lookup throws when MainRepository is unresolvable.
        return NotificationsListViewModel(
            scope.get<MainRepository>()
        )
    }
}
