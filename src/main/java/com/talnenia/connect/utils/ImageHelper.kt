package com.talnenia.connect.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.ImageView
import com.bumptech.glide.Glide
import io.reactivex.Observable
import java.io.File

/** Image loading and saving helpers, shared through Koin. */
class ImageHelper(private val context: Context) {

    fun loadBannerImage(view: ImageView, url: String) {
        Glide.with(view).load(url).into(view)
    }

    /** The picture in [file] saved again as a JPEG in the app's cache; emits the new file. */
    fun saveBitmapToFile(file: File): Observable<File> = Observable.fromCallable {
        val out = File(context.cacheDir, "img_" + System.currentTimeMillis() + ".jpg")
        val bitmap = BitmapFactory.decodeFile(file.absolutePath) ?: throw IllegalArgumentException("Not an image: " + file.name)
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        out
    }
}
