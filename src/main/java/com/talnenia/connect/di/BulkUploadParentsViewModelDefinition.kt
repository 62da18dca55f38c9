package com.talnenia.connect.di

import com.talnenia.connect.admin.repository.AdminParentRepository
import com.talnenia.connect.admin.views.parent.bulkupload.viewmodel.BulkUploadParentsViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * BulkUploadParentsViewModel Definition
 * ViewModel registration for Koin dependency injection
 */
internal val BulkUploadParentsViewModelDefinition: (Scope, ParametersHolder) -> BulkUploadParentsViewModel =
    { scope, _ ->
        BulkUploadParentsViewModel(
            scope.get<AdminParentRepository>()
        )
    }
