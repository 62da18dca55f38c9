/*
 * Koin definition that resolves two dependencies by their parameter types from the receiving
 * Scope, in constructor order, and returns a new AdminAttendanceRepository.
 */
package com.talnenia.connect.di

import com.talnenia.connect.admin.repository.AdminAttendanceRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AdminAttendanceRepositoryDefinition: Scope.(ParametersHolder) -> AdminAttendanceRepository =
    { parametersHolder: ParametersHolder ->
        // this: Scope
        AdminAttendanceRepository(get(), get())
    }
