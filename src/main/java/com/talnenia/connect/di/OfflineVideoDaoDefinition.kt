/*
 * Supplies Koin with an OfflineVideoDao by resolving the Database from the requesting scope and
 * returning its offlineVideoDao property, ignoring parameters.
 */
package com.talnenia.connect.di

import com.talnenia.connect.persistance.dao.OfflineVideoDao
import com.talnenia.connect.persistance.local.Database
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OfflineVideoDaoDefinition : Function2<Scope, ParametersHolder, OfflineVideoDao> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OfflineVideoDao {
        return scope.get<Database>().offlineVideoDao
    }
}
