/*
 * Sets up process-wide services once the application starts: Firebase offline persistence, a
 * static application context, Hawk storage, the shared-preferences wrapper that screens read
 * later, and Koin injection with the app and network modules. SplitCompat is installed in
 * attachBaseContext, which runs before onCreate. Koin must be started before any lazily injected
 * field, here or in an activity, is first read.
 */
package com.talnenia.connect

import android.content.Context
import android.os.StrictMode
import androidx.multidex.MultiDexApplication
import com.google.android.play.core.splitcompat.SplitCompat
import com.google.firebase.database.FirebaseDatabase
import com.orhanobut.hawk.Hawk
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.di.AppModule
import com.talnenia.connect.utils.Utils
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin

class App : MultiDexApplication(), androidx.work.Configuration.Provider {
    /** WorkManager (the video download worker) starts on first use, in the app's main process. */
    override fun getWorkManagerConfiguration() =
        androidx.work.Configuration.Builder().setDefaultProcessName(packageName).build()
    private val utils: Utils by inject()
    override fun onCreate() {
        super.onCreate()
        // Persistence has to be switched on before the database instance is used for anything
        // else, so it runs first.
        FirebaseDatabase.getInstance().setPersistenceEnabled(true)
        appContext = applicationContext
        initAll()
    }
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        SplitCompat.install(this)
    }

    private fun initAll() {
        // Sets a VM policy built with no checks added.
        StrictMode.setVmPolicy(
            StrictMode.VmPolicy.Builder()
                .build()
        )
        Hawk.init(this).build()
        Prefs.Builder()
            .setContext(this)
            .setMode(Context.MODE_PRIVATE)
            .setPrefsName(packageName)
            .setUseDefaultSharedPreference(true)
            .build()
        setUpKoinModules()

    }

    companion object {
        lateinit var appContext: Context
    }

    private fun setUpKoinModules() {
        startKoin {
            androidLogger()
            androidContext(this@App)
            modules(AppModule().getAppModules())
            // The network module is built with this fixed base URL, and this second modules call
            // adds to the modules registered on the line before.
            modules(AppModule().getNetModule("https://app-api.example/"))
        }
    }
}
