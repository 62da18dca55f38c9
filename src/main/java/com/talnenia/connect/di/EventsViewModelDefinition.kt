/*
 * Koin definition that creates an EventsViewModel around the AdminEventsRepository resolved from
 * the requesting scope.
 */
package com.talnenia.connect.di

import com.talnenia.connect.admin.repository.AdminEventsRepository
import com.talnenia.connect.admin.views.events.viewmodel.EventsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EventsViewModelDefinition : Function2<Scope, ParametersHolder, EventsViewModel> {
    /**
     * AdminEventsRepository must be registered, or scope.get fails; parameters are not read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): EventsViewModel {
        return EventsViewModel(scope.get<AdminEventsRepository>())
    }
}
