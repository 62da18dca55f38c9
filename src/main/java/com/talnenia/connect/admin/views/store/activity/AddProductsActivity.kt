/*
 * Collects a product's fields and an optional picked image, then posts them with the token and
 * organisation id from Prefs. Picking an image copies it to a cache file, shows it and starts the
 * upload. The uploaded URL comes back through askDoubtViewModel's uploadedFile LiveData. Three
 * fields tie the two flows together: imageUrl holds the last uploaded URL, uploadPending is true
 * while an upload runs, and addWhenUploaded remembers a tap on Add made meanwhile so the product
 * is saved once the URL arrives.
 */
package com.talnenia.connect.admin.views.store.activity

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.R
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.model.store.ReqAddProduct
import com.talnenia.connect.model.ResponseMessage
import com.talnenia.connect.retrofit.ApiUtils
import com.talnenia.connect.ui.parent.doubts.askdoubts.AskDoubtViewModel
import com.talnenia.connect.utils.ImageHelper
import okhttp3.MultipartBody
import org.koin.android.ext.android.inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

/**
 * Adds a product to the institute's own store: name, price, type and a cover image, which is
 * re-encoded and uploaded (ImageUploadObserver) before the product is saved.
 */
class AddProductsActivity : AppCompatActivity() {
    private val askDoubtViewModel by inject<AskDoubtViewModel>()
    private val imageHelper by inject<ImageHelper>()
    private var imageUrl = ""
    private var uploadPending = false
    private var addWhenUploaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_products)
        // On upload success the URL is stored first, then any add that was waiting on it is
        // finished.
        askDoubtViewModel.uploadedFile().observe(this) {
            imageUrl = it.url
            uploadPending = false
            if (addWhenUploaded) {
                addWhenUploaded = false
                addProduct()
            }
        }
        // On an upload error the waiting add is dropped, not retried. Tapping Add again saves the
        // product with an empty image URL unless a new upload succeeds.
        askDoubtViewModel.askDoubtError.observe(this) {
            uploadPending = false
            addWhenUploaded = false
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
        findViewById<ImageView>(R.id.ivProductImage).setOnClickListener {
            // PICK_IMAGE lets onActivityResult match the answer to this request.
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE)
        }
        findViewById<android.view.View>(R.id.btAddProduct).setOnClickListener { addProduct() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // A cancelled pick, another request code or a missing uri leaves the image and the URL
        // untouched.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && uri != null) {
            val picked = File(cacheDir, "product_pick.jpg")
            // The same cache file is overwritten on each pick. If openInputStream returns null,
            // the file keeps its earlier contents.
            contentResolver.openInputStream(uri)?.use { input -> picked.outputStream().use { input.copyTo(it) } }
            findViewById<ImageView>(R.id.ivProductImage).setImageBitmap(BitmapFactory.decodeFile(picked.absolutePath))
            // Cleared so the earlier image's URL is not saved with the product while the new image
            // uploads.
            imageUrl = ""
            imageHelper.saveBitmapToFile(picked).subscribeWith(ImageUploadObserver(this))
        }
    }

    fun uploadFileToServer(body: MultipartBody.Part) {
        // Marks the upload pending before sending it, so any tap on Add from now on waits for the
        // URL.
        uploadPending = true
        askDoubtViewModel.uploadFileToServer(body)
    }

    /** The file ImageHelper has already re-encoded as a JPEG is uploaded as it is. */
    fun saveBitmapToFile(file: File): File = file

    private fun addProduct() {
        val name = findViewById<EditText>(R.id.etProductName).text.toString().trim()
        val price = findViewById<EditText>(R.id.etProductPrice).text.toString().trim()
        // The price must parse as a number, e.g. "12.5" passes but "12,5" and "" do not. The
        // trimmed text, not the parsed number, is what gets sent.
        if (name.isEmpty() || price.toDoubleOrNull() == null) {
            Toast.makeText(this, R.string.store_product_needs_name_price, Toast.LENGTH_SHORT).show()
            return
        }
        if (uploadPending) {
            // The tap is remembered, and addProduct runs again from the upload observer once the
            // URL arrives.
            addWhenUploaded = true
            return
        }
        val type = findViewById<Spinner>(R.id.spProductType).selectedItem.toString()
        // The organisation id comes from Prefs. imageUrl is sent empty when no upload has
        // finished.
        val body = ReqAddProduct(name, price, type, imageUrl, Prefs.getString("my_organization", ""))
        ApiUtils.userService.addProduct("Bearer " + Prefs.getString("token", " "), body)
            .enqueue(object : Callback<ResponseMessage> {
                override fun onResponse(call: Call<ResponseMessage>, response: Response<ResponseMessage>) {
                    // Only a 2xx answer closes the screen. Any other answer, or a network failure,
                    // keeps the form open for another try.
                    if (response.isSuccessful) {
                        Toast.makeText(this@AddProductsActivity, response.body()?.message, Toast.LENGTH_SHORT).show()
                        finish()
                    } else {
                        Toast.makeText(this@AddProductsActivity, R.string.store_product_not_added, Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFailure(call: Call<ResponseMessage>, t: Throwable) {
                    Toast.makeText(this@AddProductsActivity, R.string.store_product_not_added, Toast.LENGTH_SHORT).show()
                }
            })
    }

    companion object {
        private const val PICK_IMAGE = 31
    }
}
