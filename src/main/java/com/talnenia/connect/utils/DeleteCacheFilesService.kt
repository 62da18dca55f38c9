package com.talnenia.connect.utils

import android.app.Service
import android.content.Intent
import android.os.IBinder

/** Deletes the app's cache files (copies of picked attachments) in the background, then stops. */
class DeleteCacheFilesService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val dir = cacheDir
        Thread {
            dir.listFiles()?.forEach { it.deleteRecursively() }
            stopSelf(startId)
        }.start()
        return START_NOT_STICKY
    }
}
