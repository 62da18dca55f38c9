/*
 * Walks the user from a list of pinned courses to the batches of one chosen course, then opens a
 * web admission form for that course and batch. onCreate requests the pinned courses, and the
 * callback fills the single RecyclerView with a CourseAdapter. Tapping a course stores its id,
 * name and batches. Proceed in type 1 swaps the same RecyclerView to an OrgBatchesAdapter and sets
 * type 2, and Proceed in type 2 starts RegistrationWebViewActivity. Back in type 2 rebuilds the
 * cached course list. The fields type, prevPos, currPos and the selected ids are shared by every
 * handler, and the batch click listener is kept in the companion's eventListeners, which onDestroy
 * resets.
 */
package com.talnenia.connect.views.selfonboarding

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.alvalix.talnenia.databinding.ActivityOrgBatchesBinding
import com.orhanobut.hawk.Hawk
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.utility.CourserListener
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.model.selfonboarding.Batch
import com.talnenia.connect.model.selfonboarding.PinnedCourse
import com.talnenia.connect.model.selfonboarding.PinnedCourseDetail
import com.talnenia.connect.model.selfonboarding.ReqOrgId
import com.talnenia.connect.model.selfonboarding.RespOrgId
import com.talnenia.connect.persistance.dao.ApplicationDao
import com.talnenia.connect.retrofit.ApiUtils
import com.talnenia.connect.retrofit.UserService
import com.talnenia.connect.ui.login.AuthActivity
import com.talnenia.connect.ui.login.LoginViewModel
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.ViewUtils
import com.talnenia.connect.views.selfonboarding.adapter.CourseAdapter
import com.talnenia.connect.views.selfonboarding.adapter.OrgBatchesAdapter
import org.koin.android.ext.android.inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OrgBatchesActivity : AppCompatActivity() {

    private val loginViewModel by inject<LoginViewModel>()
    private val utils by inject<Utils>()
    private val applicationDao by inject<ApplicationDao>()
    private lateinit var binding: ActivityOrgBatchesBinding
    lateinit var rvOrgbatches :RecyclerView
    private lateinit var batchAdapter: OrgBatchesAdapter
    private lateinit var courseAdapter: CourseAdapter
    /**
     * Row index of the course whose detail was last requested; the courseDetailRes observer uses
     * it to know which adapter row receives the subjects.
     */
    private var selectedPosition: Int? = null
    val userService: UserService = ApiUtils.userService
    private var selectedBatchId: String = ""
    /**
     * prevPos and currPos hold -1 when nothing is selected; both are handed to the adapters'
     * changeSelection to move the highlight.
     */
    var prevPos : Int = -1
    var currPos : Int = -1
    var isBackPressed = false
    private var orgId = ""
    private var prefix = ""
    private var courseId = ""
    /**
     * 1 means the course list is shown and 2 means the batch list; back and Proceed both branch on
     * it.
     */
    private var type = 1
    /**
     * Batches of the most recently tapped course, shown when Proceed is pressed in type 1.
     */
    private var selectedBatchList = listOf<Batch>()
    private var selectedPinnedCourseList = listOf<PinnedCourseDetail>()
    private var orgName = ""
    private var courseName = ""

    companion object {
        /**
         * Shared by all instances; reading it before setupBatchRv assigns it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var eventListeners: EventListeners

        private val idleListener: EventListeners = object : EventListeners {
            override fun click(pos: Int) {}
        }
    }

    /**
     * The listener this instance put into eventListeners, so onDestroy can tell whether the
     * companion still holds it.
     */
    private var batchListener: EventListeners? = null

    override fun onDestroy() {
        // The shared listener is replaced with the no-op only if it is still this instance's own,
        // so a newer listener set by another instance is left alone.
        batchListener?.let { if (eventListeners === it) eventListeners = idleListener }
        batchListener = null
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrgBatchesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        rvOrgbatches = findViewById(R.id.rvOrgBatch)
        // The course adapter is created only in this request's callback, so courseAdapter stays
        // uninitialised until the response arrives.
        fetchPinnedCourses()

        setupUI()

        loginViewModel.respUpdateBatchInterest.observe(this) {
        }
        loginViewModel.updateInterestLoader.observe(this) {
            // The Proceed button is hidden while the interest update is loading.
            binding.btnProceed.visibility = if (it) View.GONE else View.VISIBLE
        }
        loginViewModel.updateInterestError.observe(this) {
            utils.showError(it)
        }
        // Subjects are applied only when a row position was recorded; an empty subjects list shows
        // an error instead.
        loginViewModel.courseDetailRes().observe(this){
          if(it.subjects.isNotEmpty()){
              selectedPosition?.let { position ->
                  courseAdapter.setSubjectData(position, it.subjects as ArrayList)
              }
          }else {
              utils.showError("subjects list empty")
          }
        }
    }

    override fun onBackPressed() {
        handleBackPress()
    }

    /**
     * In type 1 the screen closes normally. In type 2 the positions are cleared and the course
     * list is rebuilt from selectedPinnedCourseList, so nothing is fetched again. Any other type
     * value does nothing.
     */
    private fun handleBackPress(){
        when (type){
            1 -> super.onBackPressed()
            2 -> {
                type = 1
                isBackPressed = true
                currPos = -1
                prevPos = -1
                binding.tvSelect.text = "Select Course"
                binding.tvSelectText.text = getString(R.string.select_a_course_you_would_be_interested_in_joining)
            setupCourseRv(selectedPinnedCourseList, orgName)
            }
        }
    }

    private fun fetchPinnedCourses(){
         userService.fetchPinnedCourses(applicationContext.packageName).enqueue(object : Callback<PinnedCourse?> {
             override fun onFailure(call: Call<PinnedCourse?>, t: Throwable) {
                 utils.showError("No Organisation found")
                 ViewUtils.hide(binding.pbBatch)
                 binding.llNoItemError.root.visibility = View.VISIBLE
             }

             override fun onResponse(call: Call<PinnedCourse?>, response: Response<PinnedCourse?>) {
                 // The list is filled only on a 200 with a body; other responses show the empty
                 // state.
                 if(response.code() == 200) {
                     val pinnedCourse = response.body()
                     if (pinnedCourse != null) {
                         binding.tvSelect.text = "Select Course"
                         binding.tvSelectText.text = getString(R.string.select_a_course_you_would_be_interested_in_joining)
                         // The prefix is overwritten only when the response carries one, so an
                         // earlier value survives a null prefix.
                         pinnedCourse.prefix?.let { this@OrgBatchesActivity.prefix  = it }
                         orgName = pinnedCourse.orgName
                         setupCourseRv(pinnedCourse.pinnedCourses, pinnedCourse.orgName)
                     } else {
                         ViewUtils.hide(binding.pbBatch)
                         ViewUtils.show(binding.llNoItemError.root)
                     }
                 } else {
                     utils.showError(response.message())
                     ViewUtils.hide(binding.pbBatch)
                     ViewUtils.show(binding.llNoItemError.root)
                 }
             }
         })
    }

    /**
     * Proceed starts hidden and selectedBatchId empty; each batch already flagged isSelected shows
     * Proceed and sets the id and both positions, so with several flagged the last one wins. For
     * example, with [a, b(selected), c], currPos = prevPos = 1 and selectedBatchId is b's id.
     */
    private fun setupBatchRv(batches: List<Batch>){
        binding.btnProceed.visibility = View.GONE
        selectedBatchId = ""
        batches.forEachIndexed {i, batch->
            if(batch.isSelected) {
                binding.btnProceed.visibility = View.VISIBLE
                selectedBatchId = batch.id ?: ""
                currPos = i
                prevPos = i
            }
        }
        batchAdapter = OrgBatchesAdapter(this, batches, courseName)

        // Replaces the shared listener with one that reads the batches list captured here.
        eventListeners = object :
            EventListeners {
            override fun click(pos: Int) {
                // The first tap after a reset makes prevPos equal to the tapped row; later taps
                // move currPos into prevPos. Starting from -1/-1, tapping row 2 gives 2/2, and
                // then tapping row 4 gives 2/4, so changeSelection(2, 4) moves the highlight.
                prevPos = if(prevPos == -1) pos else currPos
                currPos = pos
                selectedBatchId = batches[pos].id ?: ""
                ViewUtils.show(binding.btnProceed)
                batchAdapter.changeSelection(prevPos, currPos)
                type = 2
            }
        }
        batchListener = eventListeners

        rvOrgbatches.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rvOrgbatches.adapter = batchAdapter

    }

    /**
     * Caches the list for back navigation and builds an adapter with two listeners: one selects a
     * course and one asks for its detail.
     */
    private fun setupCourseRv(courses: List<PinnedCourseDetail>, orgName: String){
        ViewUtils.hide(binding.pbBatch)
        selectedPinnedCourseList = courses
        rvOrgbatches.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        courseAdapter = CourseAdapter(this, courses, orgName,
            object : EventListeners {
                override fun click(pos: Int) {
                    // The course id and name are kept for the web form and the batch adapter, and
                    // its batches are kept for Proceed.
                    courseId = courses[pos].id
                    courseName = courses[pos].name
                    val selectedBatches = courses[pos].batches
                    selectedBatchList = selectedBatches
                    ViewUtils.show(binding.btnProceed)
                    prevPos = if (prevPos == -1) pos else currPos
                    currPos = pos
                    updateSelection(prevPos, currPos)
                }
            },
            object : CourserListener{
                override fun click(position: Int, selectedCourseId: String) {
                    // The position is stored before the request so that the observer in onCreate
                    // can put the returned subjects into that row.
                    selectedPosition = position
                    callCourseDetailApi(selectedCourseId)
                }
            }
        )
        rvOrgbatches.adapter = courseAdapter
    }

    private fun callCourseDetailApi(courseId: String) {

        loginViewModel.fetchCourseDetail(courseId)
    }


    private fun updateSelection(prevId: Int, currId: Int) {
        courseAdapter.changeSelection(prevId, currId)
    }


    private fun setupUI(){

        binding.ibBack.setOnClickListener { handleBackPress() }

        binding.btnProceed.setOnClickListener {
            when(type) {
                1 -> {
                    // Positions are reset so the batch list starts with no selection; setupBatchRv
                    // then takes them from any batch already flagged as selected.
                    currPos = -1
                    prevPos = -1
                    ViewUtils.show(binding.btnProceed)
                    binding.tvSelect.text = "Select Batch"
                    binding.tvSelectText.text = getString(R.string.select_a_batch_you_would_be_interested_in_joining)
                    setupBatchRv(selectedBatchList)
                    type = 2
                }
                2 -> {
                    // The form opens only when a batch id, prefix and course id are all present;
                    // otherwise the tap does nothing.
                    if (selectedBatchId.isNotBlank() && prefix.isNotEmpty() && courseId.isNotEmpty())
                        openWebAdmissionForm(prefix, selectedBatchId, courseId)

                }
            }
        }

    }

    private fun openWebAdmissionForm(prefix: String, batchId: String, courseId: String){
        // The prefix becomes the host's subdomain, and the course id and batch id follow as path
        // segments after join.
        val url = "https://$prefix.learnportal.example/join/${courseId}/$batchId"
        val intent = Intent(this, RegistrationWebViewActivity::class.java)
        // The target activity receives the address under the "url" extra.
        intent.putExtra("url", url)
        startActivity(intent)
    }


    /**
     * Looks up the organisation for this app's package name with an empty ReqOrgId and stores its
     * prefix and id.
     */
    fun fetchOrgFromPkg(){

        val reqOrgID = ReqOrgId("")
        userService.fetchOrgFromPkg(applicationContext.packageName, reqOrgID).enqueue(object : Callback<RespOrgId?> {
            override fun onFailure(call: Call<RespOrgId?>, t: Throwable) {
                utils.showError("No Organisation found")
                ViewUtils.hide(binding.pbBatch)
                ViewUtils.show(binding.llNoItemError.root)
            }

            override fun onResponse(
                call: Call<RespOrgId?>,
                response: Response<RespOrgId?>
            ) {
                if(response.code() == 200) {
                    val body = response.body()
                    // The prefix is stored before the id check, so it is kept even when the id
                    // turns out blank.
                    body?.prefix?.let { this@OrgBatchesActivity.prefix = it }
                    // A blank or missing id is reported as no organisation and shows the empty
                    // state; otherwise orgId is set.
                    if(body!!._id.isNullOrBlank()){
                        utils.showError("No Organisation found")
                        ViewUtils.hide(binding.pbBatch)
                        ViewUtils.show(binding.llNoItemError.root)
                    } else {
                        orgId = body._id as String
                    }
                } else {
                    utils.showError(response.message())
                    ViewUtils.hide(binding.pbBatch)
                    ViewUtils.show(binding.llNoItemError.root)
                }
            }

        })
    }



    /**
     * The Firebase token and charges value (defaulting to 2.95) are read before everything is
     * wiped and written back afterwards. All four showcase flags are set to true, and AuthActivity
     * starts in a new, cleared task.
     */
    private fun logoutUser() {
        val valueString  = Prefs.getString("firebase_token", "")
        val valueDouble  = Prefs.getDouble("charges",2.95)
        if (clearAppData()) {
            Prefs.putString("firebase_token", valueString)
            Prefs.putDouble("charges", valueDouble)
            Prefs.putBoolean("dashboardshowcase" , true)
            Prefs.putBoolean("quizshowcase" , true)
            Prefs.putBoolean("practiceshowcase" , true)
            Prefs.putBoolean("askdoubtshowcase" , true)
            val intent = Intent(this, AuthActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            startActivity(intent)
            finish()
        } else {
            utils.showError("Some error occurred")
        }
    }

    /**
     * Clears the Prefs store, all Hawk entries and the database through applicationDao, and then
     * returns true.
     */
    private fun clearAppData(): Boolean {
        Prefs.clear()
        Hawk.deleteAll()
        applicationDao.deleteAllData()
        return  true
    }

    /**
     * Only makes the Proceed button visible; the progress bar is not changed.
     */
    fun progressBarVisibility(){
        binding.btnProceed.visibility = View.VISIBLE
    }

}
