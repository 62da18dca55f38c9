/*
 * Base activity for parent screens: constructing it loads the parent Koin module, and its logout
 * helper hands itself, as both arguments, and the injected ApplicationDao to Utils.logoutUser.
 */
package com.talnenia.parentmodule

import androidx.appcompat.app.AppCompatActivity
import com.talnenia.connect.persistance.dao.ApplicationDao
import com.talnenia.connect.utils.Utils
import com.talnenia.parentmodule.di.InitParentKoinModule
import org.koin.android.ext.android.inject

open class ParentModuleBaseActivity : AppCompatActivity() {
    private val loadFeature by lazy {
        InitParentKoinModule.init()
    }
    /**
     * Koin's inject resolves lazily, so Utils and ApplicationDao are looked up on first use, after
     * the init block has loaded the module.
     */
    private val utils by inject<Utils>()
    private val applicationDao by inject<ApplicationDao>()

    init {
        injectFeature()
    }

    // Loads the parent Koin module once, on first access
    private fun injectFeature() {
        loadFeature
    }

    /**
     * Logs the parent out
     */
    fun logoutParent() {
        utils.logoutUser(this, this, applicationDao)
    }
}
