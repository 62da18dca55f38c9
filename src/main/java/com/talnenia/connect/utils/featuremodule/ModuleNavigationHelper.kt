/*
 * Builds an explicit intent for a class name inside the app's own package, then launch decides how
 * to start it. If that class can already be loaded, launch starts it at once. Otherwise launch
 * asks Play's split-install manager to install the named module and starts the intent only after
 * the install succeeds. Both public entry points go through intentFor and then launch; the second
 * one also adds the new-task and clear-task flags.
 */
package com.talnenia.connect.utils.featuremodule

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest

/**
 * Opens screens of the dynamic feature modules ("marketPlace", "parentModule") by class name. A
 * module whose code is not present yet is installed through Play first.
 */
object ModuleNavigationHelper {

    /**
     * Through JvmOverloads, Java callers also get a three-argument form with bundle left null.
     */
    @JvmStatic
    @JvmOverloads
    fun installAndLaunchModule(context: Context, moduleName: String, activityClassName: String, bundle: Bundle? = null) {
        launch(context, moduleName, intentFor(context, activityClassName, bundle))
    }

    /** Opens the module's screen as the only one of a new task. */
    @JvmStatic
    fun startActivityAndClearTask(context: Context, className: String, bundle: Bundle?, moduleName: String) {
        val intent = intentFor(context, className, bundle)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        launch(context, moduleName, intent)
    }

    private fun launch(context: Context, moduleName: String, intent: Intent) {
        // The component is set by setClassName in intentFor, so the !! holds for every intent
        // built here.
        if (isOnClassPath(intent.component!!.className)) {
            context.startActivity(intent)
        } else {
            // Only a success listener is attached, so the screen opens only when the install
            // succeeds and nothing is started when it fails.
            SplitInstallManagerFactory.create(context)
                .startInstall(SplitInstallRequest.newBuilder().addModule(moduleName).build())
                .addOnSuccessListener { context.startActivity(intent) }
        }
    }

    private fun isOnClassPath(className: String): Boolean =
        try {
            Class.forName(className)
            true
        } catch (e: ClassNotFoundException) {
            false
        }

    private fun intentFor(context: Context, className: String, bundle: Bundle?): Intent =
        Intent().setClassName(context.packageName, className).apply {
            bundle?.let { putExtras(it) }
            // A context that is not an Activity, such as the application context, needs NEW_TASK
            // to start an activity.
            if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
}
