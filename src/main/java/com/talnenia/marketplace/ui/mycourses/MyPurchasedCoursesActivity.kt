/*
 * Shows the signed-in user's purchased courses in a list, with a search box and a category filter
 * in the toolbar. onCreate sets up the toolbar and list observer, starts the category request and
 * asks for the profile, and onResume reloads the courses each time. Each course emission builds a
 * new adapter and reapplies the saved tag filter and any typed query, so both choices carry over
 * across reloads. A non-cancelable sheet asks for details when the profile is incomplete. Back
 * navigation falls through to the homepage unless the activity was opened from there.
 */
package com.talnenia.marketplace.ui.mycourses

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvalix.talnenia.R
import com.google.android.play.core.splitcompat.SplitCompat
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.model.store.JsonMemberPrivateItem
import com.talnenia.connect.admin.views.store.fragment.StoreFilterBottomSheetFilter
import com.talnenia.connect.model.publicstore.RespCategories
import com.talnenia.connect.retrofit.ApiUtils
import com.talnenia.connect.ui.parent.profile.ProfileViewModel
import com.talnenia.connect.views.homepage.HomepageActivity
import com.talnenia.marketplace.databinding.ActivityPurchasedCoursesBinding
import com.talnenia.marketplace.di.InitmarketplaceModule
import com.talnenia.marketplace.ui.privatestore.view.PrivateStoreLandingActivity
import org.koin.android.ext.android.inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyPurchasedCoursesActivity : AppCompatActivity(), StoreFilterBottomSheetFilter.StoreFilterListener {

    /**
     * Nullable and cleared in onDestroy; every access uses safe calls, so callbacks arriving after
     * destroy do nothing.
     */
    private var binding: ActivityPurchasedCoursesBinding? = null
    /**
     * Assigned only when a non-empty course list arrives, so callers check isInitialized first.
     */
    private lateinit var courseAdapter: MyCourseAdapter
    /**
     * Filled only by getTagsFromProduct and read by setupFilter.
     */
    private lateinit var tagList: ArrayList<String>
    /**
     * Lazy, so InitmarketplaceModule.init() runs at most once per activity instance, on the first
     * injectFeature call.
     */
    private val loadFeature by lazy {
        InitmarketplaceModule.init()
    }
    private val profileViewModel:ProfileViewModel by inject()
    private fun injectFeature() = loadFeature
    private var filterSheet: StoreFilterBottomSheetFilter? = null
    /**
     * -1 means no tag is chosen; sent to the filter sheet under "Selected tag position".
     */
    private var savedSelectedPositions: Int = -1
    /**
     * Last tag chosen in the sheet; empty means no tag filter. It is reapplied whenever the course
     * list reloads.
     */
    private var savedTagFilter: String = ""
    private var isFromHomepage: Boolean = false
    /**
     * Category names from fetchCategories; the toolbar filter sheet lists these, so it stays empty
     * until that request succeeds.
     */
    var filterTagList: ArrayList<String> = ArrayList();
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPurchasedCoursesBinding.inflate(layoutInflater)
        binding?.root?.let { setContentView(it) }
        injectFeature()
        setupToolbar()
        setupList()
        fetchCategories()
        // Defaults to false when the extra is absent; read only in onBackPressed.
        isFromHomepage = intent.getBooleanExtra("isFromHomepage",false)

        profileViewModel.getUserProfile()

        profileViewModel.profileData().observe(this) {
            it?.let { profile ->
                if (profile?.completedProfile != null) {
                    // Only an explicit false shows the sheet; a null completedProfile is skipped
                    // by the outer check.
                    if (profile.completedProfile == false) {
                        // Uses profile.email when it is non-null and not blank, otherwise
                        // extras.email; an email of "  " is blank, so extras.email is used.
                        val email: String?
                        if (profile.email != null) {
                            if (!profile.email.isBlank()) email = profile.email
                            else email = profile.extras.email
                        } else {
                            email = profile.extras.email;
                        }

                        ProfileDetailsBottomSheetFragment.newInstance(profile.phone, email)
                            .apply {
                                // Not cancelable, so back or an outside touch cannot dismiss it.
                                isCancelable = false
                                show(supportFragmentManager, "Profile")
                            }
                    }
                }
            }
        }
    }

    /**
     * Resolved by Koin on first access, which happens in setupList during onCreate.
     */
    private val myCourseViewModel: MyCourseViewModel by inject()

    /**
     * True while the search field is shown; flipped by each tap on the search icon.
     */
    private var isSearchEnabled = false

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so the list is refetched each time and the
        // progress view hides the old list meanwhile.
        showProgress(true)
        myCourseViewModel.getMyCourses()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    /**
     * The progress view and the course list are never visible together.
     */
    private fun showProgress(isEnabled: Boolean) {
        if (isEnabled) {
            binding?.llProgress?.visibility = View.VISIBLE
            binding?.llMyCourse?.visibility = View.GONE
        } else {
            binding?.llProgress?.visibility = View.GONE
            binding?.llMyCourse?.visibility = View.VISIBLE
        }
    }

    private fun setupToolbar() {
        binding?.toolbarMyCourses?.tvMarketPlaceToolbarHeading?.text =
            "Purchased Courses & Products"
        binding?.toolbarMyCourses?.llSearchBarToolbar?.visibility = View.GONE
        binding?.toolbarMyCourses?.imgToolbarSearch?.visibility = View.VISIBLE
        // Opening hides the back button and swaps the icon to close; closing restores them.
        binding?.toolbarMyCourses?.imgToolbarSearch?.setOnClickListener {
            if (!isSearchEnabled) {
                binding?.toolbarMyCourses?.btMarketToolbarBack?.visibility = View.GONE
                binding?.toolbarMyCourses?.etAdminToolBarSearch?.visibility = View.VISIBLE
                binding?.toolbarMyCourses?.imgToolbarSearch?.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.ic_close)
                )
                isSearchEnabled = true
            } else {
                binding?.toolbarMyCourses?.btMarketToolbarBack?.visibility = View.VISIBLE
                binding?.toolbarMyCourses?.etAdminToolBarSearch?.visibility =
                    View.INVISIBLE
                binding?.toolbarMyCourses?.imgToolbarSearch?.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.ic_search)
                )
                // Clearing the text fires onTextChanged, which filters the adapter with an empty
                // query.
                binding?.toolbarMyCourses?.etAdminToolBarSearch?.setText("")
                isSearchEnabled = false
            }
        }
        binding?.toolbarMyCourses?.imgToolbarFilter?.setOnClickListener {
            setupAndOpenFilter()
        }

        binding?.toolbarMyCourses?.etAdminToolBarSearch?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Typing before courses load filters nothing, but the observer in setupList
                // reapplies the field's text once the adapter exists.
                if (::courseAdapter.isInitialized) {
                    courseAdapter.filter.filter(text)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        // Goes through onBackPressed so the homepage redirect applies to this button too.
        binding?.toolbarMyCourses?.buttonBackToolbar?.setOnClickListener {
            onBackPressed()
        }
    }



    /**
     * Builds the filter sheet from product tags in tagList, unlike setupAndOpenFilter, which uses
     * server categories.
     */
    private fun setupFilter() {
        val bundle = Bundle()
        bundle.putStringArrayList("tag list", tagList)
        bundle.putInt("Selected tag position", savedSelectedPositions)

        filterSheet = StoreFilterBottomSheetFilter.newInstance(bundle)
        // The sheet is shown before its listener is set; applyFilter receives the user's choice.
        filterSheet!!.show(supportFragmentManager, "Filter")

        filterSheet!!.setFilterListener(this)
    }

    //Gets Tags from products
    fun getTagsFromProduct(productsList: List<JsonMemberPrivateItem>) {
        // Resets the list on each call and keeps names in first-seen order; categories A, B, A
        // give [A, B].
        tagList = ArrayList()

        productsList.forEach {
            val category = it.productCategory!!.name
            if (!tagList.contains(category)) {
                tagList.add(category.toString())
            }
        }
    }


    //Applies filter chosen by the user
    override fun applyFilter(list: String, positionList: Int) {
        // Saved before the adapter check, so a choice made before courses load is applied by the
        // observer later.
        savedTagFilter = list
        savedSelectedPositions = positionList
        if (!::courseAdapter.isInitialized) return
        // An empty tag clears the tag filter instead of applying one.
        if (list.isNotEmpty()) {
            courseAdapter.applyTagFilter(list)
            savedSelectedPositions = positionList
            return
        } else {
            courseAdapter.clearTagFilter()
            savedSelectedPositions = positionList
        }
    }

    fun setupList() {
        binding?.rvStoreMyCourses?.layoutManager = LinearLayoutManager(this)
        binding?.rvStoreMyCourses?.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )
        // Runs on each emission from getMyCourses and builds a fresh adapter each time.
        myCourseViewModel.getCourseListLiveData().observe(this, {
            enableEmptyCourse(false)
            val data = it.data;
            // Null data shows the empty state and hides the search icon, since there is nothing to
            // search.
            if(data==null){
                enableEmptyCourse(true)
                binding?.toolbarMyCourses?.imgToolbarSearch?.visibility = View.INVISIBLE
                return@observe
            }
            val courseList = data?.item;
            if (courseList != null) {
                if (courseList.isNotEmpty()) {
                    showProgress(false)
                    enableEmptyCourse(false)
                    // A new adapter starts unfiltered, so the tag filter is applied first and then
                    // the search text.
                    courseAdapter = MyCourseAdapter(this, courseList, MyCourseListenerImpl(this))
                    binding?.rvStoreMyCourses?.adapter = courseAdapter
                    if (savedTagFilter.isNotEmpty()) {
                        courseAdapter.applyTagFilter(savedTagFilter)
                    }
                    val query = binding?.toolbarMyCourses?.etAdminToolBarSearch?.text
                    if (!query.isNullOrEmpty()) {
                        courseAdapter.filter.filter(query)
                    }
                } else {
                    // The empty state also hides the progress view through enableEmptyCourse.
                    enableEmptyCourse(true)
                }
            } else {
                enableEmptyCourse(true)
            }
        })

        // Users flagged "is_dummy_user" in Prefs do not see the buy button.
        binding?.btBuyCourses?.visibility = if(Prefs.getBoolean("is_dummy_user", false)){
            View.GONE
        }else View.VISIBLE
        binding?.btBuyCourses?.setOnClickListener {
            startActivity(Intent(this, PrivateStoreLandingActivity::class.java))
        }
    }

    /**
     * true shows the message and hides the list and progress; false shows the list but leaves the
     * progress view unchanged.
     */
    internal fun enableEmptyCourse(isEmpty: Boolean) {
        if (isEmpty) {
            binding?.tvNoCourseFoundMsg?.setText("No course found!")
            binding?.llEmptyCourses?.visibility = View.VISIBLE
            binding?.llMyCourse?.visibility = View.GONE
            showProgress(false)
        } else {
            binding?.llEmptyCourses?.visibility = View.GONE
            binding?.llMyCourse?.visibility = View.VISIBLE
        }
    }

    /* Being called from onCreate() */
    fun fetchCategories() {

        // An async Retrofit call; on Android its callbacks run on the main thread, so
        // filterTagList is changed there.
        ApiUtils.getUserService().fetchFilterCategories()
            .enqueue(object : Callback<List<RespCategories>> {
                override fun onResponse(
                    call: Call<List<RespCategories>>,
                    response: Response<List<RespCategories>>
                ) {
                    // Only a 200 response is read; other codes and failures leave filterTagList as
                    // it is, with no message.
                    if (response.code() == 200) {
                        val categoryList = response.body()!!
                        if (!categoryList.isEmpty()) {
                            for (i in 0 until categoryList.size) {
                                // Appends to the existing list without clearing it first.
                                filterTagList.add(categoryList[i].name!!)
                            }

                        }
                    }
                }

                override fun onFailure(call: Call<List<RespCategories>>, t: Throwable) {

                }
            })
    }



    /**
     * Called from the toolbar filter icon; passes the server categories and the saved position to
     * the sheet.
     */
    private fun setupAndOpenFilter(){
        val bundle = Bundle().apply {
            putStringArrayList("tag list", filterTagList)
            putInt("Selected tag position", savedSelectedPositions)
        }
        filterSheet = StoreFilterBottomSheetFilter.newInstance(bundle)?.apply {
            show(supportFragmentManager, "Filter")
        }
        filterSheet?.setFilterListener(this)
    }
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        // SplitCompat.install makes code and resources from installed dynamic feature modules
        // available to this activity.
        SplitCompat.install(this);
    }

    override fun onBackPressed() {
        // super finishes the activity first; when it was not opened from the homepage, a new task
        // holding only HomepageActivity replaces the back stack.
        super.onBackPressed()
        if(!isFromHomepage) {
            val i = Intent(this, HomepageActivity::class.java)
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(i)
            finish()
        }
    }


}
