package com.talnenia.connect.model.selfonboarding

import com.google.gson.annotations.SerializedName

/** A pinned course with its batches; the flags and subjects are set on screen. */
data class PinnedCourseDetail(
    @SerializedName("_id")
    val id: String = "",
    val name: String = "",
    val pinned: Boolean = false,
    val batches: List<Batch> = emptyList(),
    var isSelected: Boolean = false,
    var isExpanded: Boolean? = null,
    var subjectList: ArrayList<Subject>? = null
)
