package com.talnenia.connect.model.marketplace

/** Where a course item sits: directly in a section, or inside a sub-section. */
enum class ContentType { CONTENT, SUB_CONTENT }
