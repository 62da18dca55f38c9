package com.talnenia.connect.admin.views.batch.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.alvalix.talnenia.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talnenia.connect.App
import com.talnenia.connect.admin.model.enquiry.CourseOfferedItem

/** Every course linked to a batch, under the batch's name (the manage screen's "N More"). */
class CourseBottomFragment(
    private val batchName: String?,
    private val courses: ArrayList<CourseOfferedItem>,
    private val ctx: Context
) : BottomSheetDialogFragment() {

    /** The system re-creates a shown sheet through this, after the screen turns, say; see onCreate. */
    constructor() : this(null, ArrayList(), App.appContext)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, it has lost what it was opened with, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_course_bottom, container, false)
        view.findViewById<TextView>(R.id.tvCourseBatchName).text = batchName
        view.findViewById<ListView>(R.id.lvCourses).adapter =
            ArrayAdapter(ctx, android.R.layout.simple_list_item_1, courses.map { it.name })
        return view
    }
}
