/*
 * Shows one course's sections screen: it reads a course id and a purchased flag from the launching
 * intent, then requests that course's details from the store view model on every resume. The
 * details arrive through LiveData observers registered in onCreate and go to populateViews, which
 * fills in the cover image and title, wires the share button, and builds the sections list. The
 * feature module must be loaded before either injected view model is first used.
 */
package com.talnenia.marketplace.ui.accesscourse

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.alvalix.talnenia.R
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.model.marketplace.DetailsData
import com.talnenia.connect.model.marketplace.RespPackageDetails
import com.talnenia.connect.utils.Constants
import com.talnenia.marketplace.databinding.ActivitySectionsBinding
import com.talnenia.marketplace.di.InitmarketplaceModule
import com.talnenia.marketplace.ui.accesscourse.adapter.MainSectionAdapter
import com.talnenia.marketplace.ui.privatestore.viewmodel.PublicStoreViewModel
import org.koin.android.ext.android.inject

class SectionsActivity : AppCompatActivity() {
    /**
     * Lazy, so the module init runs at most once per activity instance, on the first injectFeature
     * call.
     */
    private val loadFeature by lazy {
        InitmarketplaceModule.init()
    }

    private var binding: ActivitySectionsBinding? = null
    /**
     * Stays empty if no course id extra is supplied, and is then passed as-is to the details
     * request and the adapter.
     */
    private var courseId = ""
    private var isPurchased = false
    /**
     * Koin's inject is lazy, so these view models are resolved on first access in setupViews,
     * which comes after injectFeature in onCreate.
     */
    private val viewCourseViewModel: ViewCourseViewModel by inject()
    private val storeViewModel: PublicStoreViewModel by inject()


    private fun injectFeature() = loadFeature

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySectionsBinding.inflate(layoutInflater)
        binding?.let { setContentView(it.root) }
        // Must run before setupViews, because that is where storeViewModel is first touched and
        // resolved from the loaded module.
        injectFeature()

        if (intent!=null){
            if (intent.getStringExtra("course id")!=null){
                courseId= intent.getStringExtra("course id")!!
            }
            isPurchased = intent.getBooleanExtra(Constants.IS_COURSE_PURCHASED, false)

            // This block runs after the reads above, so any course id or purchased value found in
            // extras replaces them; getBoolean returns false when the key is absent.
            intent.extras?.let { b ->
                if (b.getString("course id")!=null){
                    courseId = b.getString("course id")!!
                }
                b.getBoolean("purchased course")
                isPurchased = b.getBoolean("purchased course")

            }
        }
        setupViews()
    }

    private fun setupViews() {
        // setting toolbar texts
        binding?.toolbarSections?.tvMarketPlaceToolbarHeading?.text = "Sections"

        // init back button from toolbar
        binding?.toolbarSections?.buttonBackToolbar?.setOnClickListener {
            // Calls the superclass back handling directly, so the activity finishes as on a system
            // back press.
            super.onBackPressed()
        }

        // make search bar visible
        binding?.toolbarSections?.llSearchBarToolbar?.visibility = View.VISIBLE
        // The share icon shows before any data loads; it has no click listener until populateViews
        // sets one.
        binding?.toolbarSections?.imgToolbarShare?.visibility = View.VISIBLE

        // Observers are registered in onCreate, before the first fetch in onResume, so the first
        // result is not missed.
        storeViewModel.productsDetailsLiveData.observe(this) {
            populateViews(it)
        }

        storeViewModel.productDetailsErrorLiveData.observe(this) {
            // Every error emission shows the same generic toast, whatever the error value is.
            Toast.makeText(this, "Unable to get content!", Toast.LENGTH_SHORT).show()
        }


    }

    private fun populateViews(respPackage: RespPackageDetails) {
        // Throws if the response has no data, so callers must only post responses with data set.
        val data : DetailsData = respPackage.data!!

        // loading course images
        if (!data.image_gallery.cover_image.isNullOrEmpty()){
            binding?.ivCourseCoverImage?.let {
                Glide.with(this).load(data.image_gallery.cover_image).into(it)
            }
        }

        // loading course name
        binding?.tvCourseDescription?.text = data.title

        // Replaced on each update, so the slug from the newest response is the one shared.
        binding?.toolbarSections?.imgToolbarShare?.setOnClickListener {
            val slug = respPackage.data?.slug

            if (slug!=null && slug.isNotBlank()){
                shareProduct(createProductLinkWithSlug(slug))
            }
            else Toast.makeText(this, "Something went wrong!", Toast.LENGTH_SHORT).show()
        }


        // making a section recycler view
        val sectionsList = data.sections

        if (!sectionsList.isNullOrEmpty()){
            binding?.rvSections?.apply {
                layoutManager = LinearLayoutManager(this@SectionsActivity)
                // The adapter is rebuilt on every update, so repeated resumes show fresh section
                // data.
                adapter = MainSectionAdapter(
                    this@SectionsActivity,
                    data.sections,
                    courseId = courseId,
                    isPurchased = isPurchased
                )
            }
            val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
            // Prevents stacked dividers when populateViews runs again after later resumes.
            if (binding?.rvSections?.itemDecorationCount == 0) {
                binding?.rvSections?.addItemDecoration(dividerItemDecoration)
            }

        } else Toast.makeText(this, "No Sections available!", Toast.LENGTH_SHORT).show()
    }

    private fun setTheme() {
        //init theme
        Color.parseColor(Prefs.getString(
            "publicstorethemecolor",
            "#0088ff"))

    }

    private fun createProductLinkWithSlug(slug: String): String {
        return getString(R.string.siteBaseUrl).let { "https://$it" } +"/store-details/$slug"
    }

    private fun shareProduct(link: String) {
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_SUBJECT, "Get the product")

            // trimIndent drops the leading blank line and the final blank line, leaving the
            // message with one trailing newline.
            val shareMessage =
                ("\nCheckout this exciting product!\n\n" + link +
                        "\nDownload the App: https://play.google.com/store/apps/details?id=com.example.connect\n\n").trimIndent()
            intent.putExtra(Intent.EXTRA_TEXT, shareMessage)
            startActivity(Intent.createChooser(intent, "choose one"))
        } catch (e: java.lang.Exception) {
            Toast.makeText(this, "Unable to share!", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetches on every resume, so returning to the screen reloads the course details.
        storeViewModel.getProductDetails(courseId = courseId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the view binding; every other access uses safe calls, so late callbacks do
        // nothing.
        binding = null
    }
}
