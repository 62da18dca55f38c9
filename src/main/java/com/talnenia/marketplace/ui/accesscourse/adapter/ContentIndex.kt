package com.talnenia.marketplace.ui.accesscourse.adapter

/** Where an item sits: its place in the whole course, its section, and its place there. */
data class ContentIndex(
    val index: Int,
    val sectionNo: Int,
    val contNum: Int,
    val subSectionNum: Int,
    val subContNum: Int,
    val type: ContentType
)
