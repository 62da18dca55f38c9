package com.talnenia.connect.quiz.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/** Picks a document through the system picker and reads the picked file's local copy and name. */
object AttachmentManager {

    @JvmStatic
    fun selectDocument(activity: Activity, requestCode: Int) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType("*/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
        activity.startActivityForResult(Intent.createChooser(intent, "Select a document"), requestCode)
    }

    /** A readable path for the picked file: the file itself, or a copy in the cache for content URIs. */
    @JvmStatic
    fun getFilePath(context: Context, uri: Uri): String {
        if (uri.scheme == null || uri.scheme == "file") return uri.path ?: ""
        val name = File(displayName(context, uri)).name.takeUnless { it.isEmpty() || it == "." || it == ".." } ?: "document"
        val target = File(context.cacheDir, name)
        context.contentResolver.openInputStream(uri)?.use { input ->
            target.outputStream().use { output -> input.copyTo(output) }
        }
        return target.absolutePath
    }

    /** The picked file's name without its extension. */
    @JvmStatic
    fun getFileName(context: Context, uri: Uri): String {
        val name = displayName(context, uri)
        return if (name.contains('.')) name.substringBeforeLast('.') else name
    }

    private fun displayName(context: Context, uri: Uri): String {
        if (uri.scheme == "content") {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst() && !cursor.isNull(0)) return cursor.getString(0)
            }
        }
        return uri.lastPathSegment?.substringAfterLast('/') ?: "document"
    }
}
