package com.talnenia.marketplace.model.coursecontent

import com.talnenia.connect.model.marketplace.Content

/** A section of the course player's list: its name and its (flattened) items. */
data class CourseSection(val name: String?, val contents: List<Content>)
