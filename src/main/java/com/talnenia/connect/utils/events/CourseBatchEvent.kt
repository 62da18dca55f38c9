/*
 * An event object holding one id string, fixed when it is built.
 */
package com.talnenia.connect.utils.events

class CourseBatchEvent(val id: String)
