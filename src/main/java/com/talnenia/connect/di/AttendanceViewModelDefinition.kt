/*
 * Returns an AttendanceViewModel for Koin; its one dependency is fetched with get(), so that type
 * must already have a definition reachable from this Scope.
 */
package com.talnenia.connect.di

import com.talnenia.connect.admin.views.attendance.viewmodel.AttendanceViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AttendanceViewModelDefinition: Scope.(ParametersHolder) -> AttendanceViewModel =
    { parametersHolder: ParametersHolder ->
        // this: Scope
        AttendanceViewModel(get())
    }
