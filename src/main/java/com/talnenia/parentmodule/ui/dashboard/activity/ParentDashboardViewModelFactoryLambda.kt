/*
 * Each invocation builds a ViewModelProvider.Factory for ParentDashboardViewModel through Koin's
 * getViewModelFactory, bound to the stored owner, qualifier, optional parameter supplier and
 * scope.
 */
package com.talnenia.parentmodule.ui.dashboard.activity

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.talnenia.parentmodule.ui.dashboard.viewmodel.ParentDashboardViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ParentDashboardViewModelFactoryLambda(private val owner: ViewModelStoreOwner,
                                            private val qualifier: Qualifier?,
                                            private val parameters: (() -> ParametersHolder)?,
                                            private val scope: Scope) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // A new factory is created on every call and nothing is cached here, so a caller needing
        // one shared factory must keep the returned value.
        return getViewModelFactory<ParentDashboardViewModel>(owner, ParentDashboardViewModel::class, qualifier, parameters, null, scope)
    }
}
