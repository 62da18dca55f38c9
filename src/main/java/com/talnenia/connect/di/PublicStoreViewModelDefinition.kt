/*
 * Creates a PublicStoreViewModel from the MarketPlaceRepository resolved through Koin. That
 * repository comes from MarketPlaceRepositoryFactory, which combines the service from ApiUtils
 * with a Utils instance taken from the scope.
 */
package com.talnenia.connect.di

import com.talnenia.connect.data.repository.MarketPlaceRepository
import com.talnenia.connect.views.homepage.marketplace.PublicStoreViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PublicStoreViewModelDefinition : Function2<Scope, ParametersHolder, PublicStoreViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PublicStoreViewModel {
        // If the repository type cannot be resolved, this definition throws before any view model
        // exists.
        return PublicStoreViewModel(
            scope.get<MarketPlaceRepository>()
        )
    }
}
