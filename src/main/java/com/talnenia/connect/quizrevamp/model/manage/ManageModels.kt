/*
 * Bodies for deleting a quiz and for listing the students attempting it.
 */
package com.talnenia.connect.quizrevamp.model.manage

data class ReqQuizDelete(val id: Long? = null)

data class RespAttemptingStudentList(val data: List<Any>? = null)
