/*
 * Queues files with Android's DownloadManager into an app-named folder under the public Downloads
 * directory. downloadFiles makes one request per URL and asks getMimeType for the file extension.
 * It then picks a MIME type from that extension and names the file from the given name plus the
 * extension. A SecurityException from enqueueing is caught per URL and answered with a toast and a
 * permission request.
 */
package com.talnenia.connect.admin.utility

import android.app.Activity
import android.app.DownloadManager
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.webkit.MimeTypeMap
import android.widget.Toast
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.utils.PermissionUtils
import java.io.File
import java.io.IOException

class DownloadUtils {
    companion object {
        fun downloadFiles(
            url: List<String>,
            name: String?,
            activity: Activity
        ) {
            // Each URL becomes its own request, and all of them share one base name, so their file
            // names differ only by extension.
            for (i in url.indices) {
                val downloadUrl = Uri.parse(url[i])

                // Create request for android download manager
                val downloadManager =
                    activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                val request = DownloadManager.Request(downloadUrl)
                request.setAllowedNetworkTypes(
                    DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE
                )

                // Despite its name, getMimeType returns an extension such as pdf, or null when
                // none is found.
                val extension = getMimeType(activity, downloadUrl)
                val appname = Prefs.getString("app_name", "")
                // Four extensions get a fixed MIME type, and any other is looked up in
                // MimeTypeMap, which returns null for unknown ones.
                when (extension) {
                    "jpg" -> request.setMimeType("image/jpeg")
                    "png" -> request.setMimeType("image/png")
                    "docx" -> request.setMimeType("application/vnd.openxmlformats-officedocument.wordprocessingml.document")
                    "xlsx" -> request.setMimeType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")
                    else -> request.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension))
                }
                // The string template writes a null name or extension as the text null.
                val fileName = "$name.$extension"
                request.setTitle(fileName) // Title of request
                request.setDescription("")
                request.allowScanningByMediaScanner()
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                // The file ends up at Downloads, then a subfolder named by the app_name
                // preference, then fileName.
                request.setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS,
                    "$appname/$fileName"
                )
                Log.i("downloadcount", "$i")
                // A failed enqueue does not stop the loop, so each remaining URL can show the
                // toast and request permission again.
                try {
                    downloadManager.enqueue(request)
                } catch (e: SecurityException) {
                    Toast.makeText(
                        activity, "Please grant storage permission and try again!",
                        Toast.LENGTH_SHORT
                    ).show()
                    PermissionUtils.checkAndRequestPermission(activity)

                }

            }
        }

        // Strips the part after the last dot, but only when the name contains more than one dot
        @Throws(IOException::class)
        private fun removeExtension(s: String): String {
            var filename = s
            if (s.filter { it == '.' }.length > 1) {
                filename = s.substring(0, s.lastIndexOf('.'))
            }
            return filename
        }

        fun getMimeType(context: Context, uri: Uri): String? {
            val extension: String? = if (uri.scheme == ContentResolver.SCHEME_CONTENT) { // If scheme is a content
                val mime: MimeTypeMap = MimeTypeMap.getSingleton()
                mime.getExtensionFromMimeType(context.contentResolver.getType(uri))!!
            } else {//If scheme is a File
                MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(uri.path)).toString())

            }
            return extension
        }

    }
}
