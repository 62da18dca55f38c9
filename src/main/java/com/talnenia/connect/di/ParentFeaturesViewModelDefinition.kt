package com.talnenia.connect.di

import com.talnenia.connect.admin.repository.AdminParentRepository
import com.talnenia.connect.admin.views.parent.features.viewmodel.ParentFeaturesViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * ParentFeaturesViewModel Definition
 * ViewModel registration for Koin dependency injection
 */
internal val ParentFeaturesViewModelDefinition: (Scope, ParametersHolder) -> ParentFeaturesViewModel =
    { scope, _ ->
        ParentFeaturesViewModel(
            scope.get<AdminParentRepository>()
        )
    }
