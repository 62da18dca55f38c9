/*
 * Builds an AdminReportsViewModel for Koin from the AdminParentRepository in the calling scope and
 * ignores any parameters passed in.
 */
package com.talnenia.connect.di

import com.talnenia.connect.admin.repository.AdminParentRepository
import com.talnenia.connect.admin.views.parent.reports.viewmodel.AdminReportsViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each call creates a new view model instance.
 */
internal val AdminReportsViewModelDefinition: (Scope, ParametersHolder) -> AdminReportsViewModel =
    { scope, _ ->
        AdminReportsViewModel(scope.get<AdminParentRepository>())
    }
