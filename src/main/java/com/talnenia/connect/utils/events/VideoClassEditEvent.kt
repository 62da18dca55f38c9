/*
 * An event object carrying one RespFetchVideoBatch item as classItem.
 */
package com.talnenia.connect.utils.events

import com.talnenia.connect.admin.model.content.RespFetchVideoBatch

class VideoClassEditEvent(val classItem: RespFetchVideoBatch)
