/*
 * Each init call adds the parent Koin module to the started Koin context.
 */
package com.talnenia.parentmodule.di

import org.koin.core.context.loadKoinModules

object InitParentKoinModule {
    fun init() {
        loadKoinModules(
            listOf(ParentKoinModule().koinParentModule)
        )
    }
}
