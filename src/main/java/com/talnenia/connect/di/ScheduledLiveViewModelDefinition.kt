/*
 * Creates a ScheduledLiveViewModel from the MarketPlaceRepository in the Koin scope. It therefore
 * gets its data through the service obtained in MarketPlaceRepositoryFactory rather than through
 * the admin live-class repository.
 */
package com.talnenia.connect.di

import com.talnenia.connect.data.repository.MarketPlaceRepository
import com.talnenia.connect.views.liveclass.fragment.ScheduledLiveViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScheduledLiveViewModelDefinition : Function2<Scope, ParametersHolder, ScheduledLiveViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ScheduledLiveViewModel {
        // The view model cannot be resolved unless the MarketPlaceRepository definition is
        // registered.
        return ScheduledLiveViewModel(
            scope.get<MarketPlaceRepository>()
        )
    }
}
