/*
 * Koin definition that wraps the scope's LinkRepository in a LinkViewModel, which
 * linkRepositoryDefinition can supply. Parameters are ignored.
 */
package com.talnenia.connect.di

import com.talnenia.connect.admin.repository.LinkRepository
import com.talnenia.connect.admin.views.links.viewmodel.LinkViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val linkViewModelDefinition: (Scope, ParametersHolder) -> LinkViewModel =
    { scope, _ ->
        LinkViewModel(
            linkRepository = scope.get(LinkRepository::class)
        )
    }
