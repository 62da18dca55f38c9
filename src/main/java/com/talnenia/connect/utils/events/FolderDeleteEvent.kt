/*
 * An event object naming one folder by its folderID string.
 */
package com.talnenia.connect.utils.events

class FolderDeleteEvent(val folderID: String)
