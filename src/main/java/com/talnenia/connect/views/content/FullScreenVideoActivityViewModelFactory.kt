/*
 * Builds the Koin ViewModelProvider.Factory for VideoListViewModel from the stored owner,
 * qualifier, parameters and scope.
 */
package com.talnenia.connect.views.content

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.talnenia.connect.views.content.videolib.viewmodel.VideoListViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Provides the factory for VideoListViewModel
internal class FullScreenVideoActivityViewModelFactory(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val scope: Scope
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // This only returns the factory. A VideoListViewModel is created or reused later, when a
        // ViewModelProvider for the owner asks this factory for one, so each invoke() call builds
        // a new factory.
        return getViewModelFactory(
            owner,
            VideoListViewModel::class,
            qualifier,
            parameters,
            null,
            scope
        )
    }
}
