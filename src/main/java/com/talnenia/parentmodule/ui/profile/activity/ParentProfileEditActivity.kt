/*
 * Lets a parent see their profile details and choose a new avatar. onCreate inflates the layout,
 * wires the toolbar, the password chip and the buttons, and subscribes to the view model's
 * profile, loader and error LiveData. Only after that does it ask the view model to fetch the
 * profile, whose result fills the form fields and the avatar. Choosing a picture runs two launches
 * in order: the gallery picker returns a URI that starts a square cropper, and the cropped output
 * is kept in profileImageFile and shown in the avatar. onDestroy tells the view model to dispose
 * its elements.
 */
package com.talnenia.parentmodule.ui.profile.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toFile
import androidx.core.widget.NestedScrollView

import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import com.talnenia.connect.utils.Utils
import com.talnenia.parentmodule.ParentModuleBaseActivity
import com.talnenia.parentmodule.R
import com.talnenia.parentmodule.ui.profile.fragment.ChangeParentPasswordFragment
import com.talnenia.parentmodule.ui.profile.viewmodel.ParentProfileViewModel

import de.hdodenhof.circleimageview.CircleImageView

import java.io.File

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ParentProfileEditActivity : ParentModuleBaseActivity() {
    private val profileViewModel: ParentProfileViewModel by viewModel()
    private val utils: Utils by inject()
    /**
     * Holds the cropped avatar file after a successful crop and stays null until then.
     */
    private var profileImageFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_parent_profile_edit)
        setupUI()
        setupObservers()
        profileViewModel.fetchProfileDetails()
    }

    private fun setupUI() {
        findViewById<View>(R.id.parent_toolbar).findViewById<ImageButton>(R.id.ibBack)
            .setOnClickListener { super.onBackPressed() }
        findViewById<View>(R.id.parent_toolbar).findViewById<TextView>(R.id.tvHeading).text = "Edit Profile"
        findViewById<Chip>(R.id.chipChangePassword).setOnClickListener {
            // The password change opens as a dialog fragment over this screen.
            ChangeParentPasswordFragment.newInstance().show(supportFragmentManager, "")
        }
        findViewById<MaterialButton>(R.id.btnChangePicture).setOnClickListener { pickImage() }
        findViewById<MaterialButton>(R.id.btnSave).setOnClickListener { utils.showMessage("Coming soon") }
    }

    private fun setupObservers() {
        profileViewModel.getProfileDetails().observe(this, {
            findViewById<EditText>(R.id.etName).setText(it.name)
            findViewById<EditText>(R.id.etPhone).setText(it.phone)
            findViewById<EditText>(R.id.etEmail).setText(it.email)
            findViewById<EditText>(R.id.etRelation).setText("Guardian")
            Glide.with(this).load(it.extras.avatar).into(findViewById<CircleImageView>(R.id.civAvatar))
        })
        // When the loader is true, the form is hidden and the progress bar shown; when false, the
        // reverse happens, so exactly one of the two is visible.
        profileViewModel.getProfileDetailsLoader().observe(this, {
            findViewById<ProgressBar>(R.id.pbProfile).visibility = if (it) View.VISIBLE else View.GONE
            findViewById<NestedScrollView>(R.id.nsvContainer).visibility = if (it) View.GONE else View.VISIBLE
        })
        // Each error value from the view model goes straight to the shared error display.
        profileViewModel.getProfileDetailsError().observe(this, {
            utils.showError(it)
        })
    }

    private fun pickImage() {
        val pickPhoto = Intent(Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        pickPhoto.type = "image/*"
        picSelectContract.launch(pickPhoto)
    }

    /**
     * This is registered as a property initializer, so registration happens while the activity is
     * being constructed, before it starts, as the result API requires. A cancelled pick, or a
     * result without a URI, is ignored.
     */
    private val picSelectContract =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val selectedImage: Uri? = it.data?.data
                if (selectedImage != null) {
                    startCropperFromCustom(selectedImage)
                }
            }
        }

    private fun startCropperFromCustom(imageUri: Uri) {
        // The crop is locked to a 1:1 rectangle, so the image is square before the circular avatar
        // view shows it.
        val intent = CropImage.activity(imageUri).setAspectRatio(1, 1).setFixAspectRatio(true)
            .setCropShape(CropImageView.CropShape.RECTANGLE).getIntent(this)
        customCropperContract.launch(intent)
    }

    private val customCropperContract =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // getActivityResult gives null when the returned intent has no crop result, and such
            // returns are dropped; a non-null result with a code other than OK or the cropper's
            // error code is also dropped without a message.
            val result = CropImage.getActivityResult(it.data)
            if (result != null) {
                if (it.resultCode == Activity.RESULT_OK) {
                    val resultUri: Uri = result.uri
                    // toFile accepts only file-scheme URIs and throws for any other scheme.
                    profileImageFile = resultUri.toFile()
                    Glide.with(this).load(profileImageFile!!).into(findViewById<CircleImageView>(R.id.civAvatar))
                } else if (it.resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    utils.showError("Some error occurred")
                }
            }
        }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the view model's held elements when this screen is destroyed.
        profileViewModel.disposeElements()
    }
}
