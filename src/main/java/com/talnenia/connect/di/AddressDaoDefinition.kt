/*
 * Supplies Koin with an AddressDao by resolving the Database from the requesting scope and
 * returning its addressDao property, ignoring any parameters.
 */
package com.talnenia.connect.di

import com.talnenia.connect.persistance.dao.AddressDao
import com.talnenia.connect.persistance.local.Database
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AddressDaoDefinition : Function2<Scope, ParametersHolder, AddressDao> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AddressDao {
        return scope.get<Database>().addressDao
    }
}
