/*
 * Lets the user crop or pick one image, shrinks it, and hands it to an upload dialog, then reports
 * the resulting URL through the Prefs key "uploaded_image_url". Opening the activity launches the
 * cropper at once. Both the cropper result and an EasyImage gallery pick come back through
 * onActivityResult. Each path shows a preview, overwrites the file with a smaller JPEG via
 * saveBitmapToFile, and stores a multipart part in uploadBody. The submit button passes uploadBody
 * to FileUploadHelper, whose success callback writes the URL to Prefs and finishes. The discard
 * button writes "noimage" and finishes.
 */
package com.talnenia.connect.views.doubt

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import com.alvalix.talnenia.R
import com.pixplicity.easyprefs.library.Prefs
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import com.talnenia.connect.ui.parent.doubts.DoubtsViewModel
import com.talnenia.connect.ui.parent.doubts.askdoubts.AskDoubtViewModel
import com.talnenia.connect.utils.AlertDialogHelper
import com.talnenia.connect.utils.FileUploadHelper
import com.talnenia.connect.utils.ImageHelper
import com.talnenia.connect.utils.UploadBody
import com.talnenia.connect.utils.Utils

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.koin.android.ext.android.inject

import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage

class ImgUploadActivity : AppCompatActivity(), FileUploadHelper.FileUploadListener {
    /**
     * Stays null until a crop or pick has been processed; the submit handler passes whatever value
     * it holds at click time.
     */
    var uploadBody: UploadBody? = null
    var doubtId = ""

    private val doubtsViewModel: DoubtsViewModel by inject()
    private val utils: Utils by inject()
    private val askDoubtViewModel: AskDoubtViewModel by inject()
    private val alertDialogHelper: AlertDialogHelper by inject()
    private val imageHelper: ImageHelper by inject()
    /**
     * "noimage" is the same marker the discard button writes to Prefs to mean no picture.
     */
    private var imageUrl = "noimage"
    private val map = hashMapOf<String, String>()
    /**
     * Holds the imageHelper subscriptions started in onActivityResult so onDestroy can dispose of
     * them.
     */
    private val compositeDisposable = CompositeDisposable()

    var doubtImage = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_img_upload)

        // The crop screen returns through onActivityResult with CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        startCroping()

        // The key reads empty until a successful upload or a discard replaces it.
        Prefs.putString("uploaded_image_url", "")

        findViewById<RelativeLayout>(R.id.btSubmit).setOnClickListener {

            // The upload runs inside the dialog and reports back through onFileUploadSuccess or
            // onFIleUploadFailure on this activity.
            val fileUploadHelper = FileUploadHelper.newInstance(uploadBody, 11)
            fileUploadHelper.setUploadListener(this)
            fileUploadHelper.show(supportFragmentManager, "")
        }
        findViewById<RelativeLayout>(R.id.btDiscard).setOnClickListener {
            Prefs.putString("uploaded_image_url", "noimage")
            finish()
        }

    }

    fun startCroping() {
        CropImage.activity()
            .setGuidelines(CropImageView.Guidelines.ON)
            .start(this);
    }

    /**
     * Starts the view-model upload and copies each URL its LiveData emits into imageUrl; every
     * call adds another observer tied to this activity's lifecycle.
     */
    private fun uploadFileToServer(body: MultipartBody.Part) {
        askDoubtViewModel.uploadFileToServer(body)
        askDoubtViewModel.uploadedFile().observe(this, Observer {
            imageUrl = it.url
        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs for every result before the crop check below; gallery picks opened after the
        // permission grant arrive through this callback.
        EasyImage.handleActivityResult(requestCode, resultCode, data, this,
            object : DefaultCallback() {

                override fun onImagePickerError(
                    e: Exception,
                    source: EasyImage.ImageSource,
                    type: Int
                ) {
                    e.printStackTrace()
                }

                override fun onImagesPicked(imageFiles: MutableList<File>, source: EasyImage.ImageSource, type: Int) {
                    // Only the first picked file is used.
                    val imageFile = imageFiles[0];
                    if (imageFile != null) {
                        imageHelper.saveBitmapToFile(imageFile)
                            .subscribeWith(object : DisposableObserver<File>() {
                                override fun onNext(file: File) {
                                    // The preview is decoded from the helper's output before
                                    // saveBitmapToFile shrinks that same file.
                                    val bm = BitmapFactory.decodeFile(file.absolutePath)
                                    findViewById<ImageView>(R.id.imgUploaded).setImageBitmap(bm)
                                    // A failed shrink leaves only this onNext, so uploadBody keeps
                                    // its previous value.
                                    val newFile = saveBitmapToFile(file) ?: return
                                    val requestBody =
                                        RequestBody.create(MediaType.parse("image/*"), newFile)
                                    // The server-side name is a fresh random UUID plus ".jpg",
                                    // independent of the local name that UploadBody records.
                                    val fileUploaded = MultipartBody.Part.createFormData(
                                        "file",
                                        UUID.randomUUID().toString() + ".jpg",
                                        requestBody
                                    )
                                    uploadBody = UploadBody(fileUploaded,newFile!!.name,1,newFile.absolutePath)

                                }

                                override fun onError(e: Throwable) {
                                    e.printStackTrace()
                                }

                                override fun onComplete() {

                                }

                            }).also {
                                compositeDisposable.add(it)
                            }
                    }

                }
            })
        // A null intent skips the crop handling entirely.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && data != null) {



            val result = CropImage.getActivityResult(data)

            if (resultCode == RESULT_OK) {

                val resultUri = result.uri
                try {
                    val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, resultUri)
                    // The cropper's output file is shrunk in place, so the upload sends the
                    // smaller JPEG while the preview shows the full bitmap.
                    val file = File(resultUri.path!!)
                    findViewById<ImageView>(R.id.imgUploaded).setImageBitmap(bitmap)
                    val newFile = saveBitmapToFile(file) ?: return
                    val requestBody = RequestBody.create(MediaType.parse("image/*"), newFile)
                    val fileUploaded = MultipartBody.Part.createFormData(
                        "file",
                        UUID.randomUUID().toString() + ".jpg",
                        requestBody
                    )
                    uploadBody = UploadBody(fileUploaded,newFile!!.name,1,newFile.absolutePath)
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {

                val error = result.error
                Log.i("imageerror", error.toString())
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        // Only the first permission and grant are checked; a grant opens EasyImage's gallery
        // chooser, whose result reaches the callback in onActivityResult.
        if (requestCode == 1) {
            if (permissions[0] == Manifest.permission.WRITE_EXTERNAL_STORAGE && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                EasyImage.openChooserWithGallery(this, "Select Your Image", 0)
            } else {
                utils.showMessage("Not granted")
            }
        }
    }

    /**
     * Shrinks the image in place: the file is overwritten with a smaller JPEG, and null is
     * returned if any step throws; the pick then sets no upload.
     */
    fun saveBitmapToFile(file: File): File? {
        try {
            var REQUIRED_SIZE = 75
            val BITMAP_RESIZER = 6

            // Reads the image bounds, picks a power-of-two sample size and
            // rewrites the file with the downsampled bitmap as JPEG.
            val o = BitmapFactory.Options();
            o.inJustDecodeBounds = true
            o.inSampleSize = BITMAP_RESIZER
            var inputStream = FileInputStream(file)

            BitmapFactory.decodeStream(inputStream, null, o)
            inputStream.close()
            var scale = 1;
            // Doubles the scale while both halved sides stay at least 75. For a 1000x800 image,
            // scale goes 1, 2, 4, 8, and stops because 1000/8/2 = 62 is below 75, so the decode is
            // about 125x100.
            while (o.outWidth / scale / 2 >= REQUIRED_SIZE && o.outHeight / scale / 2 >= REQUIRED_SIZE) {
                scale *= 2;
            }

            val options = BitmapFactory.Options()
            options.inSampleSize = scale
            // The first stream was read to its end for the bounds, so a new stream is opened for
            // the real decode.
            inputStream = FileInputStream(file)

            val bitmap = BitmapFactory.decodeStream(inputStream, null, options)

            inputStream.close();
            // An existing file is left as is here; the FileOutputStream below truncates it before
            // the JPEG is written.
            file.createNewFile();
            FileOutputStream(file).use { outputStream ->
                bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            }
            return file
        } catch (e: Exception) {
            // Any failure, including a null bitmap from an undecodable file, ends up here as null.
            return null;
        }

    }

    override fun onFileUploadSuccess(url: String, message: String) {
        imageUrl = url
        if (url != "noimage"){
            // The caller reads this Prefs key after finish() returns control to it.
            Prefs.putString("uploaded_image_url", imageUrl)
        }
        else{
            Prefs.putString("uploaded_image_url", "noimage")
        }

        finish()
    }

    override fun onFIleUploadFailure(message: String) {
        // The activity stays open, so the user can tap submit again with the same uploadBody.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        // Disposing pending imageHelper work stops onNext from touching views after the activity
        // is gone.
        compositeDisposable.clear()
        super.onDestroy()
    }

}
