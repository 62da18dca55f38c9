/*
 * Hands out the activity's own ViewModelStore on demand, so stored view models are scoped to that
 * activity.
 */
package com.talnenia.connect.views.content

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class FullScreenVideoActivityViewModelStore(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
