/*
 * Builds an AdminComplaintRepository for Koin by resolving ApiInterface and then Utils from the
 * scope and passing them to the constructor in that order. The object is a Function2 of Scope and
 * ParametersHolder, which is the shape Koin takes for a definition.
 */
package com.talnenia.connect.di

import com.talnenia.connect.data.remote.ApiInterface
import com.talnenia.connect.utils.Utils
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdminComplaintRepositoryDefinition : Function2<Scope, ParametersHolder, com.talnenia.connect.admin.repository.AdminComplaintRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): com.talnenia.connect.admin.repository.AdminComplaintRepository {
        // Each scope.get throws if no definition can be resolved for the requested type, so
        // ApiInterface and Utils must already be declared in a loaded module.
        return com.talnenia.connect.admin.repository.AdminComplaintRepository(
            scope.get<ApiInterface>(),
            scope.get<Utils>()
        )
    }
}
