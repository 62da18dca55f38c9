/*
 * Builds a DownloadedVideosViewModel from the VideoLibraryRepository and Context registered in the
 * Koin scope. The ParametersHolder argument is ignored, so parameters passed by the caller have no
 * effect.
 */
package com.talnenia.connect.di

import android.content.Context
import com.talnenia.connect.data.repository.VideoLibraryRepository
import com.talnenia.connect.views.content.videolib.viewmodel.DownloadedVideosViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val downloadedVideosViewModelDefinition: (Scope, ParametersHolder) -> DownloadedVideosViewModel =
    { scope, _ ->
        DownloadedVideosViewModel(
            repository = scope.get(VideoLibraryRepository::class),
            context = scope.get(Context::class)
        )
    }
