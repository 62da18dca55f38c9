/*
 * An event object holding one Boolean, delete, set when it is built.
 */
package com.talnenia.connect.utils.events

class AdminDeleteEvent(val delete: Boolean)
