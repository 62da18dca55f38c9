package com.talnenia.connect.admin.views.batch.activity

import com.talnenia.connect.admin.model.batch.RespStudentsInBatch

/** The students and the faculty of one batch, as the manage screen's two tabs show them. */
class UserList(
    private var students: ArrayList<RespStudentsInBatch.User>,
    private var faculty: ArrayList<RespStudentsInBatch.User>
) {
    fun setStudentList(list: ArrayList<RespStudentsInBatch.User>) {
        students = list
    }

    fun getStudentList(): MutableList<RespStudentsInBatch.User> = students

    fun setFacultyList(list: ArrayList<RespStudentsInBatch.User>) {
        faculty = list
    }

    fun getFacultyList(): MutableList<RespStudentsInBatch.User> = faculty
}
