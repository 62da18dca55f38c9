/*
 * Builds a ToolbarHelper from the Context and Utils bound in the Koin scope, so both must be
 * registered.
 */
package com.talnenia.connect.di

import android.content.Context

import com.talnenia.connect.utils.ToolbarHelper
import com.talnenia.connect.utils.Utils

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The constructor takes its arguments in order: Context first, then Utils.
 */
internal val ToolbarHelperDefinition: (Scope, ParametersHolder) -> ToolbarHelper =
    { scope, _ ->
        ToolbarHelper(
            scope.get<Context>(),
            scope.get<Utils>()
        )
    }
