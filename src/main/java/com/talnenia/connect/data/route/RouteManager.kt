package com.talnenia.connect.data.route

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

/** Opens a screen by class, handing it the given extras. */
class RouteManager(private val context: Context) {

    /** Same as the Activity form, from any context (a new task when it is not an activity). */
    fun startRoute(from: Context, bundle: Bundle?, target: Class<*>) {
        val intent = Intent(from, target)
        bundle?.let { intent.putExtras(it) }
        if (from !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        from.startActivity(intent)
    }

    fun startRoute(activity: Activity, bundle: Bundle?, target: Class<*>) {
        val intent = Intent(activity, target)
        bundle?.let { intent.putExtras(it) }
        activity.startActivity(intent)
    }
}
