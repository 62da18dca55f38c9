package com.talnenia.connect.utils

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/** Turns picked documents (content URIs) into files the app can upload. */
object AttachmentManager {

    /** Opens the system's document picker; the chosen document comes back to [activity] under [requestCode]. */
    @JvmStatic
    fun selectDocument(activity: android.app.Activity, requestCode: Int) {
        activity.startActivityForResult(
            android.content.Intent(android.content.Intent.ACTION_GET_CONTENT).setType("*/*")
                .addCategory(android.content.Intent.CATEGORY_OPENABLE), requestCode
        )
    }

    /** Copies the document into the app's cache and returns the copy's path (keeping its extension). */
    @JvmStatic
    fun getFilePath(context: Context, uri: Uri): String {
        if (uri.scheme == "file") return uri.path ?: ""
        val name = File(displayName(context, uri)).name.takeUnless { it.isEmpty() || it == "." || it == ".." } ?: "attachment"
        val copy = File(context.cacheDir, name)
        context.contentResolver.openInputStream(uri)?.use { input ->
            copy.outputStream().use { output -> input.copyTo(output) }
        }
        return copy.absolutePath
    }

    /** The document's name without its extension, e.g. "receipt" for "receipt.jpg". */
    @JvmStatic
    fun getFileName(context: Context, uri: Uri): String = displayName(context, uri).substringBeforeLast('.')

    private fun displayName(context: Context, uri: Uri): String {
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val name = cursor.getString(0)
                if (!name.isNullOrBlank()) return name
            }
        }
        return uri.lastPathSegment?.substringAfterLast('/') ?: "attachment"
    }
}
