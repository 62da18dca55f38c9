/*
 * A bottom sheet that lets the user pick target products of one type, either batches or courses,
 * for a notification, using a view model shared with the host. LiveData observers deliver both
 * lists, store them and rebuild each RecyclerView adapter. The type dropdown switches which list
 * and select-all button are visible, tells the view model the type and clears every mark.
 * Selection state lives only in each ProductModel's isMarked flag, which the adapters' callbacks,
 * the select-all and clear helpers and the proceed button all read or write. Proceed gathers the
 * marked items of the current type into the view model and closes the sheet.
 */
package com.talnenia.connect.admin.views.notification.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.view.isGone
import com.alvalix.talnenia.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talnenia.connect.admin.model.notification.ProductModel
import com.talnenia.connect.admin.utility.DualEventListeners
import com.talnenia.connect.admin.views.notification.adapter.NotificationBatchProductAdapter
import com.talnenia.connect.admin.views.notification.adapter.NotificationCourseProductAdapter
import com.talnenia.connect.admin.views.notification.viewmodel.CreateNotificationViewModel
import com.talnenia.connect.utils.ViewUtils
import kotlinx.android.synthetic.main.fragment_batch_course_select.*
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class BatchCourseSelectFragment : BottomSheetDialogFragment() {

    companion object {
        fun newInstance() = BatchCourseSelectFragment()
    }

    private val notificationViewModel: CreateNotificationViewModel by sharedViewModel()

    /**
     * The dropdown's display strings double as the type keys: the watcher, the proceed button and
     * the view model all compare against these exact values.
     */
    private val productTypes = arrayOf("Batches", "Courses")
    private var selectedProductType: String = productTypes[0]
    private var batchesList: List<ProductModel> = emptyList()
    private var coursesList: List<ProductModel> = emptyList()

    private lateinit var batchAdapter: NotificationBatchProductAdapter
    private lateinit var courseAdapter: NotificationCourseProductAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_batch_course_select, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        actvType.setAdapter(ArrayAdapter(requireContext(), R.layout.dropdown_menu_popup_item, productTypes))
        // This runs before the watcher is attached in setupUI, so the initial "Batches" text does
        // not trigger the view switching or the clearing of marks.
        actvType.setText(productTypes[0], false)

        setupUI()
        setupObservers()
    }

    private fun setupUI() {
        actvType.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Any text change is treated as a type switch. Text matching neither entry still gets
            // sent to the view model, and the marks are still cleared, but the visible views stay
            // as they were.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                selectedProductType = s.toString()
                if (selectedProductType == productTypes[0]) {
                    // show the batch views, hide the course views
                    ViewUtils.show(btnSelectAllBatches)
                    ViewUtils.hide(btnSelectAllCourses)
                    ViewUtils.show(rvBatches)
                    ViewUtils.hide(rvCourses)
                    // The empty-list message hides only when the newly shown list has items, so an
                    // empty courses list still shows the message after switching to courses.
                    llNoItemError.isGone = batchesList.isNotEmpty()
                } else if (selectedProductType == productTypes[1]) {
                    // show the course views, hide the batch views
                    ViewUtils.hide(btnSelectAllBatches)
                    ViewUtils.show(btnSelectAllCourses)
                    ViewUtils.hide(rvBatches)
                    ViewUtils.show(rvCourses)
                    llNoItemError.isGone = coursesList.isNotEmpty()
                }
                notificationViewModel.setProductType(selectedProductType)
                // clear the selection in both lists
                unselectAllBatches()
                // These loops touch a lateinit adapter only when their list is non-empty, and a
                // list becomes non-empty only in the observer call that also assigns that adapter.
                unselectAllCourses()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // This restores a previously chosen courses type. Because the watcher is already attached
        // here, this call switches the views and clears the marks, just like a user pick.
        if (notificationViewModel.productType.value == productTypes[1]) {
            actvType.setText(productTypes[1], false)
        }
        btnProceed.setOnClickListener {
            val selectedBatches = mutableListOf<ProductModel>()
            // Only marks of the visible type are collected. For example, if courses 0 and 2 of
            // three are marked, the view model receives exactly those two items.
            if (selectedProductType == productTypes[0]) {
                batchesList.forEach { product ->
                    if (product.isMarked == true)
                        selectedBatches.add(product)
                }
            } else if (selectedProductType == productTypes[1]) {
                coursesList.forEach { product ->
                    if (product.isMarked == true)
                        selectedBatches.add(product)
                }
            }
            notificationViewModel.selectedProductList = selectedBatches
            dismiss()
        }
    }

    private fun setupObservers() {
        notificationViewModel.batchesList.observe(viewLifecycleOwner) {
            batchesList = it
            setupBatchesRV(it)
        }
        notificationViewModel.coursesList.observe(viewLifecycleOwner) {
            // A null courses value becomes an empty list. The batches observer has no such
            // fallback.
            coursesList = it ?: emptyList()
            setupCoursesRV(coursesList)
        }
    }

    private fun setupBatchesRV(batches: List<ProductModel>) {
        // The no-item message is updated only while this type is shown, so a late batches emission
        // cannot override the message for the courses view.
        if (selectedProductType == productTypes[0]) {
            if (batches.isEmpty()) {
                ViewUtils.show(llNoItemError)
            } else {
                ViewUtils.hide(llNoItemError)
            }
        }
        // A new adapter is built on every emission. Its callbacks write isMarked straight onto the
        // same list objects held in batchesList, which is how btnProceed later sees the user's
        // choices.
        batchAdapter = NotificationBatchProductAdapter(batches, object : DualEventListeners {
            override fun onEventOne(position: Int) {
                batches[position].isMarked = true
            }

            override fun onEventTwo(position: Int) {
                batches[position].isMarked = false
            }
        })
        rvBatches.adapter = batchAdapter
        btnSelectAllBatches.setOnClickListener {
            selectAllBatches()
        }
    }

    private fun setupCoursesRV(courses: List<ProductModel>) {
        if (selectedProductType == productTypes[1]) {
            if (courses.isEmpty()) {
                ViewUtils.show(llNoItemError)
            } else {
                ViewUtils.hide(llNoItemError)
            }
        }
        // Works the same way as the batches adapter: marks land on the objects held in
        // coursesList.
        courseAdapter = NotificationCourseProductAdapter(courses, object : DualEventListeners {
            override fun onEventOne(position: Int) {
                courses[position].isMarked = true
            }

            override fun onEventTwo(position: Int) {
                courses[position].isMarked = false
            }
        })
        rvCourses.adapter = courseAdapter
        btnSelectAllCourses.setOnClickListener {
            selectAllCourse()
        }
    }

    private fun selectAllBatches() {
        for (i in batchesList.indices) {
            val product = batchesList[i]
            product.isMarked = true
            // Each row is refreshed after its flag changes, so the adapter shows the new mark
            // state.
            batchAdapter.notifyItemChanged(i)
        }
    }

    private fun unselectAllBatches() {
        for (i in batchesList.indices) {
            val product = batchesList[i]
            val isMarked = false
            product.isMarked = isMarked
            batchAdapter.notifyItemChanged(i)
        }
    }

    private fun selectAllCourse() {
        for (i in coursesList.indices) {
            val product = coursesList[i]
            product.isMarked = true
            courseAdapter.notifyItemChanged(i)
        }
    }

    private fun unselectAllCourses() {
        for (i in coursesList.indices) {
            val product = coursesList[i]
            val isMarked = false
            product.isMarked = isMarked
            courseAdapter.notifyItemChanged(i)
        }
    }

    /**
     * Gives the sheet its dialog style.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }
}
