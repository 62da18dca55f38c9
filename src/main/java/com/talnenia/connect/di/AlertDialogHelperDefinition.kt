/*
 * Registers the Koin recipe for AlertDialogHelper, whose single constructor argument is looked up
 * from the scope by the type the constructor expects.
 */
package com.talnenia.connect.di

import com.talnenia.connect.utils.AlertDialogHelper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AlertDialogHelperDefinition : Function2<Scope, ParametersHolder, com.talnenia.connect.utils.AlertDialogHelper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AlertDialogHelper =
        AlertDialogHelper(scope.get())
}
