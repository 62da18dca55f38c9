/*
 * Each call returns the given ComponentActivity's viewModelStore, deferring that lookup until
 * invocation.
 */
package com.talnenia.parentmodule.ui.dashboard.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ParentDashboardViewModelStoreLambda(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
