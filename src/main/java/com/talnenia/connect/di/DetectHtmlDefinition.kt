/*
 * Provides DetectHtml for Koin; it takes no constructor arguments, so nothing is looked up from
 * the scope.
 */
package com.talnenia.connect.di

import com.talnenia.connect.utils.DetectHtml
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DetectHtmlDefinition : Function2<Scope, ParametersHolder, DetectHtml> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DetectHtml =
        DetectHtml()
}
