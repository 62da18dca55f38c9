/*
 * Koin definition that combines the remote ApiInterface, the local OfflineVideoDao and Utils into
 * a VideoLibraryRepository, which both video view model definitions resolve. Resolution fails
 * unless all three types are registered. Parameters are ignored.
 */
package com.talnenia.connect.di

import com.talnenia.connect.data.remote.ApiInterface
import com.talnenia.connect.data.repository.VideoLibraryRepository
import com.talnenia.connect.persistance.dao.OfflineVideoDao
import com.talnenia.connect.utils.Utils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val videoLibraryRepositoryDefinition: (Scope, ParametersHolder) -> VideoLibraryRepository =
    { scope, _ ->
        VideoLibraryRepository(
            apiInterface = scope.get(ApiInterface::class),
            offlineVideoDao = scope.get(OfflineVideoDao::class),
            utils = scope.get(Utils::class)
        )
    }
