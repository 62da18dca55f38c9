/*
 * An event object carrying one FoldersItem, the folder it concerns.
 */
package com.talnenia.connect.utils.events

import com.talnenia.connect.admin.model.content.FoldersItem

class FolderEditEvent(val folder: FoldersItem)
