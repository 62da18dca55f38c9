package com.talnenia.connect.model.chapteranalysismodel

/** The id of a chapter's row in a chapter analysis; no caller reads its fields. */
class IdItem
