/*
 * Supplies ApplicationDao by fetching the Database registered in the scope and asking it for its
 * DAO, so the DAO comes from whichever Database instance Koin already holds.
 */
package com.talnenia.connect.di

import com.talnenia.connect.persistance.dao.ApplicationDao
import com.talnenia.connect.persistance.local.Database
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApplicationDaoDefinition : Function2<Scope, ParametersHolder, ApplicationDao> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ApplicationDao =
            scope.get<Database>().getApplicationDao()
}
