/*
 * Koin definition for VideoListViewModel, built the same way as
 * downloadedVideosViewModelDefinition from the scope's VideoLibraryRepository and Context. The
 * Context is whatever Koin holds for that type. Parameters are ignored.
 */
package com.talnenia.connect.di

import android.content.Context
import com.talnenia.connect.data.repository.VideoLibraryRepository
import com.talnenia.connect.views.content.videolib.viewmodel.VideoListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val videoListViewModelDefinition: (Scope, ParametersHolder) -> VideoListViewModel =
    { scope, _ ->
        VideoListViewModel(
            repository = scope.get(VideoLibraryRepository::class),
            context = scope.get(Context::class)
        )
    }
