package com.talnenia.connect.model.content

import com.talnenia.connect.admin.model.content.FoldersItem

/** A folder of a batch's content: the same row as the content list's, which holds its counts. */
typealias RespBatchWiseContent = FoldersItem
