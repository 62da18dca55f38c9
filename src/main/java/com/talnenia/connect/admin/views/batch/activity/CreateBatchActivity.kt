/*
 * Collects a batch's settings (name, courses, visibility, admission, fee and installments) and
 * sends them through BatchViewModel, either as a new batch or, when the "mode" extra is "edit", as
 * changes to the batch passed in. Startup chains three steps: the pinned-course request, then the
 * organisation course fetch into courseList, then (in edit mode) matching the batch's course IDs
 * to positions in that list. Picks are held as courseList positions plus names, and showTags and
 * showAdmissionDisplayCourse rebuild finalCourseList from them after each change. Submit validates
 * along the type, fee and payment-option branches; the result observer saves display choices for
 * public batches, returns the edited batch and closes.
 */
package com.talnenia.connect.admin.views.batch.activity

import android.app.Activity
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.abdeveloper.library.MultiSelectDialog
import com.abdeveloper.library.MultiSelectModel
import com.alvalix.talnenia.R
import com.alvalix.talnenia.databinding.ActivityCreateBatchBinding
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.model.batch.RespBatchesInOrganisation
import com.talnenia.connect.admin.model.batch.RespBatchesInOrganisationV2
import com.talnenia.connect.admin.model.enquiry.CourseOfferedItem
import com.talnenia.connect.admin.model.enquiry.ReqFetchOrgCourses
import com.talnenia.connect.admin.utility.CourserListener
import com.talnenia.connect.admin.views.batch.adapter.CourseDisplayAdapter
import com.talnenia.connect.admin.views.batch.adapter.NewCourseTagAdapter
import com.talnenia.connect.admin.views.batch.viewmodel.BatchViewModel
import com.talnenia.connect.model.batch.AdmissionSettings
import com.talnenia.connect.model.batch.CreateBatchReq
import com.talnenia.connect.model.selfonboarding.CourseArray
import com.talnenia.connect.model.selfonboarding.PinnedCourse
import com.talnenia.connect.model.selfonboarding.PinnedCourseDetail
import com.talnenia.connect.model.selfonboarding.UpdatePinnedCourses
import com.talnenia.connect.retrofit.ApiUtils
import com.talnenia.connect.retrofit.UserService
import com.talnenia.connect.utils.Utils
import org.koin.android.ext.android.inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One instance serves both creating and editing; the two are told apart only by mode, and each
 * builds exactly one CreateBatchReq per submit.
 */
class CreateBatchActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCreateBatchBinding

    /** Data that is rendered UI */
    private val selectedCourseNames = arrayListOf<String>()

    /** This Data is used for bind data in views */
    private val selectedCourseIDs = arrayListOf<Int>()

    /** Data that is submitted on API */
    private val finalCourseList = arrayListOf<CourseOfferedItem>()
    /**
     * Organisation courses loaded by callLinkedCoursesAPI. Positions in this list are the IDs the
     * multi-select dialog hands back, so selectedCourseIDs and finalCourseList both depend on its
     * order.
     */
    private val courseList = arrayListOf<CourseOfferedItem>()
    private val utils: Utils by inject()
    private val batchViewModel: BatchViewModel by inject()
    private var isCreateBatch = true
    private var installmentNumber = ""
    /**
     * Null when creating; set from the passed batch's _id and handed to createBatch together with
     * mode.
     */
    private var batchId: String? = null
    /**
     * Pinned flags for the organisation's courses; replaced only when the pinned fetch returns 200
     * with a body.
     */
    private var pinnedCoursesList: List<PinnedCourseDetail> = emptyList()
    /**
     * IDs of courses marked to be shown, sent with true after a public batch is saved; the row
     * listener in showAdmissionDisplayCourse moves IDs in and out.
     */
    private var displayCoursesList = arrayListOf<String>()
    /**
     * IDs the user switched off; sent with false, and they also stop a pinned course from being
     * re-added to displayCoursesList on a rebuild.
     */
    private var disableCoursesList = arrayListOf<String>()
    /**
     * Replaced by a new adapter on each public rebuild in showAdmissionDisplayCourse.
     */
    private var courseDisplayAdapter: CourseDisplayAdapter? = null
    /**
     * Batch passed in for editing; its users are copied into the batch returned to the caller
     * after saving.
     */
    private var currentBatch: RespBatchesInOrganisation.Batche? = null
    /**
     * Compared with "edit" in several places; any other value, including the empty default,
     * behaves as create.
     */
    private var mode = ""
    /**
     * Last request handed to createBatch; the result observer builds the returned batch from it,
     * so it is assigned before every createBatch call.
     */
    private var editBatchData: CreateBatchReq? = null
    /**
     * Listener this instance put into the companion; onDestroy compares identity with it.
     */
    private var courseRemover: RemoveCourseInterface? = null

    /**
     * Used only for the pinned-course request; course and batch calls go through batchViewModel.
     */
    val userService: UserService = ApiUtils.userService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateBatchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both extras are absent when creating, leaving currentBatch and batchId null and mode
        // empty.
        intent.getParcelableExtra<RespBatchesInOrganisation.Batche>("current_batch")?.let {
            currentBatch = it
        }
        currentBatch?._id?.let { batchId = it }
        intent.getStringExtra("mode")?.let { mode = it }

        // callLinkedCoursesAPI runs from this request's callback. On a 200 with a body,
        // pinnedCoursesList is therefore assigned before courseList can fill, and
        // showAdmissionDisplayCourse reads it. On a network failure the courses still load and
        // pinnedCoursesList stays empty. On any other status the same holds.
        fetchPinnedCourses()
        // The progress bar stays up until callLinkedCoursesAPI receives a course result or an
        // error.
        if (mode == "edit") {
            binding.pb.isVisible = true
        }
        setupUI()

        // Stored in the companion and points at the most recently created activity until that
        // activity is destroyed, when it becomes a no-op. Reading it before the first onCreate throws
        // UninitializedPropertyAccessException.
        removeCourseInterface = object : RemoveCourseInterface {
            // Drops one course from every selection structure, then re-renders. The position is
            // found by matching _id in courseList; if nothing matches, index stays -1, which
            // selectedCourseIDs never holds, so no position is removed. remove on an
            // ArrayList<Int> removes by value, so the position number itself is taken out, not the
            // element stored at that index.
            override fun onRemove(courseOfferedItem: CourseOfferedItem) {
                finalCourseList.removeAll { course -> course._id == courseOfferedItem._id }
                var index = -1
                courseList.forEach { course ->
                    if (course._id == courseOfferedItem._id) {
                        index = courseList.indexOf(course)
                    }
                }
                if (selectedCourseIDs.contains(index)) {
                    selectedCourseIDs.remove(index)
                }
                selectedCourseNames.remove(courseOfferedItem.name)
                displayCoursesList.remove(courseOfferedItem._id)
                // showAdmissionDisplayCourse clears finalCourseList and refills it only for public
                // batches, so showTags must follow it to rebuild the list for private ones.
                showAdmissionDisplayCourse()
                showTags()
                if (finalCourseList.size == 0) {
                    binding.tvSelectedCourses.isVisible = false
                }
            }

            override fun onRemoveV2(courseV2: RespBatchesInOrganisationV2.Batche.CourseOfferedV2) {
            }
        }
        // Kept so onDestroy can tell whether the companion still holds this instance's listener.
        courseRemover = removeCourseInterface
        binding.ibBack.setOnClickListener {
            finish()
        }
        // The dialog lists the full courseList each time; picks are merged with earlier ones, not
        // replacing them.
        binding.selectCourse.setOnClickListener {
            showMultiSelectDialog(courseList)
        }
        // Both pickers write the chosen value into the installment text fields that
        // validateInstallmentData reads.
        binding.selectInstallment.setOnClickListener {
            setupSpinner()

        }
        binding.selectInstallmentFrequency.setOnClickListener {
            setupFrequencySpinner()
        }
        // This group handler and the others below recolour the same way: the checked button gets
        // darker text and the info tint, the others grey. Edit-mode prefill relies on performClick
        // firing these handlers.
        binding.rbAdmission.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == binding.rbOpen.id) {
                binding.rbOpen.setTextColor(getColor(R.color.grey_600))
                binding.rbClose.setTextColor(getColor(R.color.grey_500))
                binding.rbOpen.buttonTintList = ColorStateList.valueOf(getColor(R.color.state_info_500))
                binding.rbClose.buttonTintList = ColorStateList.valueOf(getColor(R.color.grey_500))
            } else if (checkedId == binding.rbClose.id) {
                binding.rbClose.setTextColor(getColor(R.color.grey_600))
                binding.rbOpen.setTextColor(getColor(R.color.grey_500))
                binding.rbClose.buttonTintList = ColorStateList.valueOf(getColor(R.color.state_info_500))
                binding.rbOpen.buttonTintList = ColorStateList.valueOf(getColor(R.color.grey_500))
            }

        }

        binding.rbAutomaticAdmission.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == binding.rbYes.id) {
                binding.rbYes.setTextColor(getColor(R.color.grey_600))
                binding.rbNo.setTextColor(getColor(R.color.grey_500))
                binding.rbYes.buttonTintList = ColorStateList.valueOf(getColor(R.color.state_info_500))
                binding.rbNo.buttonTintList = ColorStateList.valueOf(getColor(R.color.grey_500))
            } else if (checkedId == binding.rbNo.id) {
                binding.rbNo.setTextColor(getColor(R.color.grey_600))
                binding.rbYes.setTextColor(getColor(R.color.grey_500))
                binding.rbNo.buttonTintList = ColorStateList.valueOf(getColor(R.color.state_info_500))
                binding.rbYes.buttonTintList = ColorStateList.valueOf(getColor(R.color.grey_500))
            }
        }

        // There is no else branch: an id matching none of the three buttons, such as -1 when the
        // group is cleared, changes nothing.
        binding.rbPaymentMode.setOnCheckedChangeListener { radioGroup, id ->
            when (id) {
                binding.rbOnline.id -> {
                    binding.rbOnline.setTextColor(getColor(R.color.grey_600))
                    binding.rbOffline.setTextColor(getColor(R.color.grey_500))
                    binding.rbBoth.setTextColor(getColor(R.color.grey_500))
                    binding.rbOnline.buttonTintList = ColorStateList.valueOf(getColor(R.color.state_info_500))
                    binding.rbOffline.buttonTintList = ColorStateList.valueOf(getColor(R.color.grey_500))
                    binding.rbBoth.buttonTintList = ColorStateList.valueOf(getColor(R.color.grey_500))
                }
                binding.rbOffline.id -> {
                    binding.rbOffline.setTextColor(getColor(R.color.grey_600))
                    binding.rbOnline.setTextColor(getColor(R.color.grey_500))
                    binding.rbBoth.setTextColor(getColor(R.color.grey_500))
                    binding.rbOffline.buttonTintList = ColorStateList.valueOf(getColor(R.color.state_info_500))
                    binding.rbOnline.buttonTintList = ColorStateList.valueOf(getColor(R.color.grey_500))
                    binding.rbBoth.buttonTintList = ColorStateList.valueOf(getColor(R.color.grey_500))
                }
                binding.rbBoth.id -> {
                    binding.rbBoth.setTextColor(getColor(R.color.grey_600))
                    binding.rbOffline.setTextColor(getColor(R.color.grey_500))
                    binding.rbOnline.setTextColor(getColor(R.color.grey_500))
                    binding.rbBoth.buttonTintList = ColorStateList.valueOf(getColor(R.color.state_info_500))
                    binding.rbOffline.buttonTintList = ColorStateList.valueOf(getColor(R.color.grey_500))
                    binding.rbOnline.buttonTintList = ColorStateList.valueOf(getColor(R.color.grey_500))
                }
            }
        }

        // Besides recolouring, the batch type decides which sections exist: public reveals the
        // admission and fee groups and rebuilds the course-display list, while private hides them
        // along with that list. showTags runs last in both branches so finalCourseList is rebuilt
        // from the selection.
        binding.rbBatchType.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == binding.rbPublic.id) {
                binding.rbPublic.setTextColor(getColor(R.color.grey_600))
                binding.rbPrivate.setTextColor(getColor(R.color.grey_500))
                binding.rbPublic.buttonTintList = ColorStateList.valueOf(getColor(R.color.state_info_500))
                binding.rbPrivate.buttonTintList = ColorStateList.valueOf(getColor(R.color.grey_500))
                handleBatchTypeSelection(View.VISIBLE)
                showAdmissionDisplayCourse()
                showTags()
            } else if (checkedId == binding.rbPrivate.id) {
                binding.rbPrivate.setTextColor(getColor(R.color.grey_600))
                binding.rbPublic.setTextColor(getColor(R.color.grey_500))
                binding.rbPrivate.buttonTintList = ColorStateList.valueOf(getColor(R.color.state_info_500))
                binding.rbPublic.buttonTintList = ColorStateList.valueOf(getColor(R.color.grey_500))
                handleBatchTypeSelection(View.GONE)
                binding.dottedDivider.isVisible = false
                binding.tvCourseDisplay.isVisible = false
                binding.tvCourseDisplayText.isVisible = false
                binding.rvCourse.isVisible = false
                showTags()
            }
        }

        // Paid reveals the fee amount, the take-rate box and the payment mode and option groups;
        // free hides them. Hidden fields keep their text, but the free path never reads them.
        binding.rbBatchFee.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == binding.rbPaid.id) {
                binding.rbPaid.setTextColor(getColor(R.color.grey_600))
                binding.rbFree.setTextColor(getColor(R.color.grey_500))
                binding.rbPaid.buttonTintList = ColorStateList.valueOf(getColor(R.color.state_info_500))
                binding.rbFree.buttonTintList = ColorStateList.valueOf(getColor(R.color.grey_500))
                handleBatchFeeSelection(View.VISIBLE)
            } else if (checkedId == binding.rbFree.id) {
                binding.rbFree.setTextColor(getColor(R.color.grey_600))
                binding.rbPaid.setTextColor(getColor(R.color.grey_500))
                binding.rbFree.buttonTintList = ColorStateList.valueOf(getColor(R.color.state_info_500))
                binding.rbPaid.buttonTintList = ColorStateList.valueOf(getColor(R.color.grey_500))
                handleBatchFeeSelection(View.GONE)
            }
        }

        // Installment reveals the count and frequency fields; one-time hides them.
        binding.rbPaymentOption.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == binding.rbInstallment.id) {
                binding.rbInstallment.setTextColor(getColor(R.color.grey_600))
                binding.rbOneTime.setTextColor(getColor(R.color.grey_500))
                binding.rbInstallment.buttonTintList = ColorStateList.valueOf(getColor(R.color.state_info_500))
                binding.rbOneTime.buttonTintList = ColorStateList.valueOf(getColor(R.color.grey_500))
                handleBatchOptionSelection(View.VISIBLE)
            } else if (checkedId == binding.rbOneTime.id) {
                binding.rbOneTime.setTextColor(getColor(R.color.grey_600))
                binding.rbInstallment.setTextColor(getColor(R.color.grey_500))
                binding.rbOneTime.buttonTintList = ColorStateList.valueOf(getColor(R.color.state_info_500))
                binding.rbInstallment.buttonTintList = ColorStateList.valueOf(getColor(R.color.grey_500))
                handleBatchOptionSelection(View.GONE)
            }
        }

        // The only entry point for sending; all checks run in validateFormData.
        binding.tvSubmit.setOnClickListener {
            validateFormData()
        }
        // Emits after a successful createBatch call; failures arrive through batchError instead.
        val res = batchViewModel.createBatchRes()
        res.observe(this) {

            // Display choices are saved only for public batches, and only after the batch itself
            // succeeds. Example: displayCoursesList ["a"] and disableCoursesList ["b"] give
            // updates (a, true) then (b, false). A course removed through onRemove leaves
            // displayCoursesList but not disableCoursesList, so if it had been switched off it is
            // still sent with false.
            if (binding.rbPublic.isChecked) {
                val courseUpdates = arrayListOf<UpdatePinnedCourses>()
                displayCoursesList.forEach {
                    courseUpdates.add(UpdatePinnedCourses(it, true))
                }
                disableCoursesList.forEach {
                    courseUpdates.add(UpdatePinnedCourses(it, false))
                }
                val courses = CourseArray(courseUpdates)
                batchViewModel.courseBulkUpdate(courses)
            }
            showToast(it.message)
            // In edit mode the caller gets a batch rebuilt from editBatchData, the request just
            // sent, with users copied from currentBatch. A null feesAmount, as on free or private
            // requests, becomes 0f. The extras are added to the intent that started this activity,
            // which is then returned with RESULT_OK.
            if (mode == "edit") {
                val batch = RespBatchesInOrganisation.Batche(
                    _id = editBatchData?.batchId,
                    courseOffered = editBatchData?.courseOffered,
                    instantApprove = editBatchData?.instantApprove,
                    isPublic = editBatchData?.isPublic,
                    name = editBatchData?.name,
                    users = currentBatch?.users,
                    admissionSettings = editBatchData?.admissionSettings,
                    feesAmount = editBatchData?.feesAmount?.toFloat() ?: 0f
                )
                val returnIntent = intent.apply {
                    putExtra("current_batch", batch)
                    putExtra("batchID", editBatchData?.batchId)
                }
                setResult(Activity.RESULT_OK, returnIntent)
            }
            // Closes the screen in both modes once a result arrives.
            finish()
        }
        // Shows view-model errors as a toast. callLinkedCoursesAPI adds a second observer, so
        // after that call each error is also passed to utils.showError.
        batchViewModel.batchError().observe(this) {
            showToast(it)
        }

        // Prefill uses performClick so the checked-change handlers above set colours and section
        // visibility as a user tap would. Free is chosen only for a fee of exactly 0.0f; any other
        // value takes the paid branch.
        if (mode == "edit") {
            binding.tvTitle.text = "Edit Batch"
            binding.etBatch.setText(currentBatch?.name)
            if (currentBatch?.isPublic == true) {
                binding.rbPublic.performClick()
                if (currentBatch?.admissionSettings?.isAdmissionOpen == true) {
                    binding.rbOpen.performClick()
                } else {
                    binding.rbClose.performClick()
                }
                if (currentBatch?.instantApprove == true) {
                    binding.rbYes.performClick()
                } else {
                    binding.rbNo.performClick()
                }
                if (currentBatch?.feesAmount == 0.0f) {
                    binding.rbFree.performClick()
                } else {
                    binding.rbPaid.performClick()
                    binding.etFee.setText(currentBatch?.feesAmount.toString())
                    binding.takeRateCheckbox.isChecked = currentBatch?.isTakeRate == true
                    // An unmatched or null mode leaves no payment button checked; submit then
                    // takes rbBoth's label as the mode.
                    if (currentBatch?.admissionSettings?.paymentMode == "offline") {
                        binding.rbOffline.performClick()
                    } else if (currentBatch?.admissionSettings?.paymentMode == "online") {
                        binding.rbOnline.performClick()
                    } else if (currentBatch?.admissionSettings?.paymentMode == "both") {
                        binding.rbBoth.performClick()
                    }

                    // Count and frequency are written straight into the text fields; the picker
                    // dialogs are not involved.
                    if (currentBatch?.admissionSettings?.takeInstalment == true) {
                        binding.rbInstallment.performClick()
                        binding.installmentLayout.editText?.setText(currentBatch?.admissionSettings?.instalmentCount)
                        binding.installementFrequencyLayout.editText?.setText(currentBatch?.admissionSettings?.frequencyType)
                    } else {
                        binding.rbOneTime.performClick()
                    }
                }
            } else {
                // Private batches carry no admission or fee settings, so nothing else is
                // prefilled.
                binding.rbPrivate.performClick()
            }
        }
    }

    /**
     * Uses the app's package name as the request key. Only a 200 with a body replaces
     * pinnedCoursesList; the failure path also reports an error through utils.
     */
    private fun fetchPinnedCourses() {
        val pkg = applicationContext.packageName
        userService.fetchPinnedCourses(pkg).enqueue(object : Callback<PinnedCourse?> {
            override fun onResponse(call: Call<PinnedCourse?>, response: Response<PinnedCourse?>) {
                if (response.code() == 200) {
                    response.body()?.let {
                        pinnedCoursesList = it.pinnedCourses
                        callLinkedCoursesAPI()
                    } ?: callLinkedCoursesAPI()
                } else callLinkedCoursesAPI()
            }

            override fun onFailure(call: Call<PinnedCourse?>, t: Throwable) {
                callLinkedCoursesAPI()
                utils.showError("No Organisation found")
            }
        })
    }

    /**
     * Checks run in order and stop at the first message: a blank name, then an empty
     * finalCourseList. Any state other than private, including neither type button checked, takes
     * the public path.
     */
    private fun validateFormData() {
        if (binding.etBatch.text.isNullOrBlank()) {
            showToast("please enter batch name")
        } else if (finalCourseList.isEmpty()) {
            showToast("please select course")
        } else {
            if (binding.rbPrivate.isChecked) {
                callCreateBatchApi(false)
            } else {
                validatePublicBatchCheck()
            }
        }
    }

    /**
     * A free public batch sends the courses, the name, the organisation from Prefs
     * "my_organization" (empty string if unset), and the approval and open flags, leaving
     * feesAmount and takeRate at the request's defaults. Any state other than free, including no
     * fee button checked, goes on to fee validation.
     */
    private fun validatePublicBatchCheck() {
        if (binding.rbFree.isChecked) {
            val courseID = arrayListOf<String>()
            finalCourseList.forEach {
                // Courses with a null _id are left out of the request.
                it._id?.let { id -> courseID.add(id) }
            }
            val admissionSettings = AdmissionSettings(isAdmissionOpen = binding.rbOpen.isChecked)

            val data = CreateBatchReq(
                courseOffered = courseID,
                name = binding.etBatch.text.toString(),
                organizationId = Prefs.getString(
                    "my_organization",
                    ""
                ),
                instantApprove = binding.rbYes.isChecked,
                isPublic = binding.rbPublic.isChecked,
                admissionSettings = admissionSettings,
                type = "Batch"
            )
            // Stored before sending so the result observer can rebuild the batch from it.
            editBatchData = data
            batchViewModel.createBatch(mode, batchId, data)
        } else {
            validateFeeSettings()
        }
    }

    /**
     * One-time payment path: it requires a fee, then sends the fee, the take-rate flag and a
     * payment mode with takeInstalment false.
     */
    private fun validateFeeSettings() {
        if (binding.rbInstallment.isChecked) {
            validateInstallmentData()
        } else {
            if (binding.etFee.text.isNullOrBlank()) {
                showToast("please enter fee amount")
            } else {
                val courseID = arrayListOf<String>()
                finalCourseList.forEach {
                    it._id?.let { id -> courseID.add(id) }
                }

                // The mode is the checked button's label lowercased; with none checked, rbBoth's
                // label is used.
                val paymentMode = if (binding.rbOnline.isChecked) {
                    binding.rbOnline.text.toString().lowercase()
                } else if (binding.rbOffline.isChecked) {
                    binding.rbOffline.text.toString().lowercase()
                } else {
                    binding.rbBoth.text.toString().lowercase()
                }
                val admissionSettings = AdmissionSettings(
                    isAdmissionOpen = binding.rbOpen.isChecked,
                    paymentMode = paymentMode.lowercase(),
                    takeInstalment = false
                )

                val data = CreateBatchReq(
                    courseOffered = courseID,
                    feesAmount = binding.etFee.text.toString().toDouble(),
                    name = binding.etBatch.text.toString(),
                    organizationId = Prefs.getString(
                        "my_organization",
                        ""
                    ),
                    instantApprove = binding.rbYes.isChecked,
                    isPublic = binding.rbPublic.isChecked,
                    takeRate = binding.takeRateCheckbox.isChecked,
                    admissionSettings = admissionSettings,
                    type = "Batch"
                )
                editBatchData = data
                batchViewModel.createBatch(mode, batchId, data)
            }
        }
    }

    /**
     * Installment path: the fee, count and frequency must all be non-blank, checked in that order,
     * each with its own message.
     */
    private fun validateInstallmentData() {
        if (binding.etFee.text.isNullOrBlank()) {
            showToast("please enter fee amount")
        } else if (binding.etInstallment.text.isNullOrBlank()) {
            showToast("please select number of installments")
        } else if (binding.etInstallmentFrequency.text.isNullOrBlank()) {
            showToast("please select frequency of installments")
        } else {
            val courseID = arrayListOf<String>()
            finalCourseList.forEach {
                it._id?.let { id -> courseID.add(id) }
            }

            val paymentMode = if (binding.rbOnline.isChecked) {
                binding.rbOnline.text.toString().lowercase()
            } else if (binding.rbOffline.isChecked) {
                binding.rbOffline.text.toString().lowercase()
            } else {
                binding.rbBoth.text.toString().lowercase()
            }

            // Positional arguments: the installment count text fills both the first and third
            // positions, the frequency the second, followed by the open flag, the payment mode and
            // takeInstalment true.
            val admissionSettings = AdmissionSettings(
                binding.etInstallment.text.toString(),
                binding.etInstallmentFrequency.text.toString(),
                binding.etInstallment.text.toString(),
                binding.rbOpen.isChecked,
                paymentMode.lowercase(),
                true
            )
            val data = CreateBatchReq(
                courseOffered = courseID,
                feesAmount = binding.etFee.text.toString().toDouble(),
                name = binding.etBatch.text.toString(),
                organizationId = Prefs.getString(
                    "my_organization",
                    ""
                ),
                instantApprove = binding.rbYes.isChecked,
                isPublic = binding.rbPublic.isChecked,
                takeRate = binding.takeRateCheckbox.isChecked,
                admissionSettings = admissionSettings,
                type = "Batch"
            )
            editBatchData = data
            batchViewModel.createBatch(mode, batchId, data)
        }
    }

    private fun setupUI() {
    }


    companion object {
        lateinit var removeCourseInterface: RemoveCourseInterface
    }

    /**
     * Contract held by the companion field. onCreate implements onRemove, and onDestroy installs
     * an instance whose methods do nothing.
     */
    interface RemoveCourseInterface {
        fun onRemove(courseOfferedItem: CourseOfferedItem)
        fun onRemoveV2(courseV2: RespBatchesInOrganisationV2.Batche.CourseOfferedV2)

    }

    /**
     * Long toasts carry both the validation messages and the server's result and error messages.
     */
    private fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()

    }

    /**
     * Offers counts 1 to 12 with nothing preselected (-1); picking one writes it into the count
     * field and closes the dialog. Cancel only closes it and leaves the field unchanged.
     */
    private fun setupSpinner() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Number Of Installments")
        val listItems = arrayOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12")
        val checkedItem = -1
        builder.setSingleChoiceItems(listItems, checkedItem) { dialog, which ->
            binding.installmentLayout.editText?.setText(listItems[which])
            dialog.dismiss()
        }

        builder.setNegativeButton("Cancel") { dialog, which ->

        }

        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Same pattern as setupSpinner; the chosen word is sent unchanged as the frequency in
     * AdmissionSettings.
     */
    private fun setupFrequencySpinner() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Frequency Of Installments")
        val listItems = arrayOf("monthly", "quarterly", "half-yearly", "yearly")
        val checkedItem = -1
        builder.setSingleChoiceItems(listItems, checkedItem) { dialog, which ->
            binding.installementFrequencyLayout.editText?.setText(listItems[which])
            dialog.dismiss()
        }

        builder.setNegativeButton("Cancel") { dialog, which ->

        }

        val dialog = builder.create()
        dialog.show()
    }

    override fun onResume() {
        super.onResume()
        if (installmentNumber.isNotBlank()) updateData(installmentNumber)
    }

    /**
     * Resets the companion only if it still holds this instance's listener, so a newer screen's
     * listener is not replaced. The replacement ignores calls, so later removals do not touch this
     * destroyed screen's views.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (removeCourseInterface === courseRemover) {
            removeCourseInterface = object : RemoveCourseInterface {
                override fun onRemove(courseOfferedItem: CourseOfferedItem) {}
                override fun onRemoveV2(courseV2: RespBatchesInOrganisationV2.Batche.CourseOfferedV2) {}
            }
        }
        courseRemover = null
    }

    private fun updateData(data: String) {
        binding.installmentLayout.editText?.setText(data)
    }

    /**
     * Private batch request: only the name, organisation and course IDs are set, leaving fee,
     * admission and visibility fields at the request's defaults. validateFormData calls it with
     * false.
     */
    private fun callCreateBatchApi(flag: Boolean) {
        val courseID = arrayListOf<String>()
        finalCourseList.forEach {
            it._id?.let { id -> courseID.add(id) }
        }
        if (!flag) {
            val data = CreateBatchReq(
                name = binding.etBatch.text.toString(),
                organizationId = Prefs.getString(
                    "my_organization",
                    ""
                ), courseOffered = courseID
            )
            editBatchData = data
            batchViewModel.createBatch(mode, batchId, data)
        }
    }

    /**
     * status is View.VISIBLE or View.GONE; GONE also removes the fields from the layout.
     */
    private fun handleBatchOptionSelection(status: Int) {
        binding.installmentLayout.visibility = status
        binding.installementFrequencyLayout.visibility = status
    }

    /**
     * Toggles the whole paid-fee section as a unit, including the take-rate checkbox.
     */
    private fun handleBatchFeeSelection(status: Int) {
        binding.tvFeeSettings.visibility = status
        binding.feeLayout.visibility = status
        binding.takeRateCheckbox.visibility = status
        binding.tvPaymentMode.visibility = status
        binding.rbPaymentMode.visibility = status
        binding.tvPaymentOption.visibility = status
        binding.rbPaymentOption.visibility = status
    }

    /**
     * Hides or shows the admission, automatic-admission and fee groups together with their labels.
     */
    private fun handleBatchTypeSelection(status: Int) {
        binding.rbAdmission.visibility = status
        binding.rbAutomaticAdmission.visibility = status
        binding.rbBatchFee.visibility = status
        binding.tvAdmission.visibility = status
        binding.tvAutomaticAdmission.visibility = status
        binding.tvBatchFee.visibility = status
    }

    /**
     * Items are numbered by position in courseList, with at least one pick required. onSelected
     * only adds: it pairs each returned id with the name at the same index and appends the ones
     * not yet held, so unticking a course here does not remove it; removal goes through onRemove.
     * Example: held [0], dialog returns [0, 2], result [0, 2].
     */
    private fun showMultiSelectDialog(courseList: ArrayList<CourseOfferedItem>) {
        MultiSelectDialog()
            .title("Select Courses")
            .titleSize(20f)
            .positiveText("Done")
            .negativeText("Cancel")
            .setMinSelectionLimit(1)
            .multiSelectList(getMultiSelectModelList(courseList))
            .onSubmit(object : MultiSelectDialog.SubmitCallbackListener {
                override fun onSelected(
                    selectedIds: ArrayList<Int>?,
                    selectedNames: ArrayList<String>?,
                    dataString: String?
                ) {
                    selectedIds?.let {
                        for (i in 0 until it.size) {
                            if (!selectedCourseNames.contains(selectedNames?.get(i))) {
                                selectedNames?.get(i)?.let { it1 -> selectedCourseNames.add(it1) }
                            }
                            if (!selectedCourseIDs.contains(selectedIds[i])) {
                                selectedCourseIDs.add(selectedIds[i])
                            }
                        }
                        showAdmissionDisplayCourse()
                        showTags()
                    }
                }

                override fun onCancel() {
                }
            })
            .show(supportFragmentManager, "CREATE BATCH")
    }

    /**
     * Maps the edited batch's course IDs to positions in courseList and merges them into the
     * selection. Example: batch courses ["b"] and courseList IDs ["a", "b", "c"] give position 1
     * and b's name. It runs on every emission of the linked-courses data in edit mode, and the
     * contains checks skip duplicates.
     */
    private fun setupSelectedCourses() {
        val indexList = arrayListOf<Int>()
        val list = arrayListOf<String>()
        val currentCourseIDs = currentBatch?.courseOffered as ArrayList<String>
        for (i in 0 until courseList.size) {
            for (j in currentCourseIDs) {
                if (j == courseList[i]._id) {
                    indexList.add(i)
                    courseList[i].name?.let { list.add(it) }
                }
            }
        }

        for (index in 0 until indexList.size) {
            if (!selectedCourseNames.contains(list[index])) {
                list[index]?.let { it1 -> selectedCourseNames.add(it1) }
            }
            if (!selectedCourseIDs.contains(indexList[index])) {
                selectedCourseIDs.add(indexList[index])
            }
        }
        // Tags are built first here; showAdmissionDisplayCourse then runs only for public batches,
        // where it refills finalCourseList itself.
        showTags()
        if (currentBatch?.isPublic == true) {
            showAdmissionDisplayCourse()
        }
    }

    /**
     * Rebuilds finalCourseList in selection order from the positions in selectedCourseIDs, so the
     * submit request and the tag chips hold the same courses. A new FlexboxLayoutManager and
     * NewCourseTagAdapter are set on every call, wrapping chips left to right.
     */
    private fun showTags() {
        finalCourseList.clear()
        if (selectedCourseNames.isEmpty()) {
            binding.tvSelectedCourses.isVisible = false
            binding.rvCourseTags.isVisible = false
        } else {
            selectedCourseIDs.forEach {
                finalCourseList.add(courseList[it])
            }
            binding.tvSelectedCourses.isVisible = true
            binding.rvCourseTags.isVisible = true
            val flexBoxLayoutManager =
                FlexboxLayoutManager(this, FlexDirection.ROW)
            flexBoxLayoutManager.justifyContent = JustifyContent.FLEX_START
            binding.rvCourseTags.layoutManager = flexBoxLayoutManager
            binding.rvCourseTags.adapter =
                NewCourseTagAdapter(finalCourseList, this)
        }

    }

    /**
     * Clears finalCourseList first and refills it only for a public batch with names selected;
     * otherwise the list stays empty until showTags runs.
     */
    private fun showAdmissionDisplayCourse() {
        finalCourseList.clear()
        if (selectedCourseNames.isEmpty()) {
            binding.dottedDivider.isVisible = false
            binding.tvCourseDisplay.isVisible = false
            binding.tvCourseDisplayText.isVisible = false
            binding.rvCourse.isVisible = false
            binding.rvCourse.isVisible = false
        } else {
            if (binding.rbPublic.isChecked) {
                selectedCourseIDs.forEach {
                    finalCourseList.add(courseList[it])
                }

                binding.dottedDivider.isVisible = true
                binding.tvCourseDisplay.isVisible = true
                binding.tvCourseDisplayText.isVisible = true
                binding.rvCourse.isVisible = true
                // Empty until the pinned-course fetch succeeds. Only entries marked pinned reach the
                // adapter.
                val pinned = pinnedCoursesList.filter { it.pinned }
                // Pinned courses that are selected and not yet in either list start as displayed.
                // Example: A and B pinned, A and C selected, nothing toggled: displayCoursesList
                // becomes [A]. If A is toggled off, it sits in disableCoursesList and is not
                // re-added here.
                pinned.filter { p -> finalCourseList.any { it._id == p.id } && p.id !in displayCoursesList && p.id !in disableCoursesList }.forEach { displayCoursesList.add(it.id) }
                binding.rvCourse.layoutManager =
                    LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                // Each row click moves the course ID between the two lists; the result observer
                // later sends them as true or false.
                val courserListener = object : CourserListener {
                    override fun click(pos: Int, courseId: String) {
                        if (displayCoursesList.contains(courseId)) {
                            disableCoursesList.add(courseId)
                            displayCoursesList.remove(courseId)
                        } else {
                            disableCoursesList.remove(courseId)
                            displayCoursesList.add(courseId)
                        }
                    }
                }
                courseDisplayAdapter =
                    CourseDisplayAdapter(this, finalCourseList, courserListener, displayCoursesList, pinned)

                binding.rvCourse.adapter = courseDisplayAdapter
            }

        }

    }

    /**
     * Asks the view model for the organisation's courses and observes the result on this screen. A
     * non-null result hides the progress bar, and a non-empty courseOffered replaces courseList,
     * skipping null entries; an empty one keeps the previous list. In edit mode
     * setupSelectedCourses runs on every emission, including a null one.
     */
    private fun callLinkedCoursesAPI() {
        val organizationObj = ReqFetchOrgCourses(
            Prefs.getString(
                "my_organization", ""
            )
        )
        batchViewModel.fetchLinkedCoursesInOrg(organizationObj)
        val coursesInOrganisation = batchViewModel.getLinkedCoursesInOrganisation()
        coursesInOrganisation.observe(this) {
            if (it != null) {
                binding.pb.isVisible = false
                if (it.courseOffered!!.isNotEmpty()) {
                    /**
                     *  Clear Course List just in case there are any
                     *  data before any addition of any new course
                     */
                    courseList.clear()

                    /**
                     *  Populate course list with new ones
                     */
                    it.courseOffered.forEach { course ->
                        course?.let { courseList.add(it) }
                    }
                }
            }
            if (mode == "edit") {
                setupSelectedCourses()
            }
        }
        // Second error observer: it also hides the progress bar so an edit screen is not left
        // loading after a failed fetch.
        batchViewModel.batchError().observe(this) {
            binding.pb.isVisible = false
            utils.showError(it)
        }
    }

    /**
     * Model IDs are the positions 0 to n-1 in courseList, which is why selectedCourseIDs can index
     * courseList directly.
     */
    private fun getMultiSelectModelList(courseList: ArrayList<CourseOfferedItem>): ArrayList<MultiSelectModel> {
        val list = arrayListOf<MultiSelectModel>()
        for (i in 0 until courseList.size) {
            list.add(MultiSelectModel(i, courseList[i].name))
        }
        return list
    }
}
