/*
 * Both AdminEnquiryRepository constructor arguments come from the Scope via get(); creation fails
 * if either type has no registered definition.
 */
package com.talnenia.connect.di

import com.talnenia.connect.admin.repository.AdminEnquiryRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AdminEnquiryRepositoryDefinition: Scope.(ParametersHolder) -> AdminEnquiryRepository =
    { parametersHolder: ParametersHolder ->
        // this: Scope
        AdminEnquiryRepository(get(), get())
    }
