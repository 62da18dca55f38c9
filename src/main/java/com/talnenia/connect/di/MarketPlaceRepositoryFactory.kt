/*
 * Builds a MarketPlaceRepository whose service comes from a direct call to
 * ApiUtils.getMarketPlaceService() rather than from Koin. Only Utils is resolved from the scope.
 * PublicStoreViewModel and ScheduledLiveViewModel both request this repository.
 */
package com.talnenia.connect.di

import com.talnenia.connect.data.repository.MarketPlaceRepository
import com.talnenia.connect.retrofit.ApiUtils
import com.talnenia.connect.utils.Utils
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MarketPlaceRepositoryFactory : Function2<Scope, ParametersHolder, MarketPlaceRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MarketPlaceRepository {
        return MarketPlaceRepository(
            ApiUtils.getMarketPlaceService(),
            scope.get<Utils>()
        )
    }
}
