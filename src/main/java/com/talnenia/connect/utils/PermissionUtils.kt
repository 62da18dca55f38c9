package com.talnenia.connect.utils

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** Storage permission checks for saving files. */
object PermissionUtils {
    private const val STORAGE_REQUEST_CODE = 1001

    /** True when files may be written; otherwise asks for the storage permission and returns false. */
    @JvmStatic
    fun checkAndRequestPermission(activity: Activity): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return true
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) return true
        ActivityCompat.requestPermissions(activity, arrayOf(permission), STORAGE_REQUEST_CODE)
        return false
    }
}
