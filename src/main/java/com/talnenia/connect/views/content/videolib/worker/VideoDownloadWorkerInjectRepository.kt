/*
 * Resolves VideoLibraryRepository for a Koin component on each invoke() call. It uses the
 * component's own scope when it has one, otherwise Koin's root scope.
 */
package com.talnenia.connect.views.content.videolib.worker

import com.talnenia.connect.data.repository.VideoLibraryRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Inject VideoLibraryRepository
internal class VideoDownloadWorkerInjectRepository(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<VideoLibraryRepository> {
    override fun invoke(): VideoLibraryRepository {
        val scopeComponent = component as? KoinScopeComponent
        // A component that is not a KoinScopeComponent, or has no scope, falls back to the root
        // scope. Scoped definitions are then not visible to it.
        val scope = scopeComponent?.scope ?: component.getKoin().scopeRegistry.rootScope
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
