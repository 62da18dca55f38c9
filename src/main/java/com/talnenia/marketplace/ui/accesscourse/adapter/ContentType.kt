package com.talnenia.marketplace.ui.accesscourse.adapter

/** Whether an indexed item is a section's own item or one of a sub-section. */
enum class ContentType { SECTION, SUBSECTION }
