package com.talnenia.connect.quiz.model.create

import java.io.Serializable

/** One chapter of an auto-generated quiz: how many questions of which difficulty. */
class ChaptersItem {
    var difficulty: Int = 0
    var noq: Int = 0
    var subjectId: String = ""
    var id: String = ""
}

class Datas {
    var chapters: ArrayList<ChaptersItem> = arrayListOf()
}

class ReqAutoGenerate {
    var duration: Int = 0
    var name: String = ""
    var negativeMarks: Int = 0
    var positiveMarks: Int = 0
    var courseId: String = ""
    var data: Datas = Datas()
}

data class RespAutoGenerate(val message: String? = null)

data class ReqOrgId(val packageName: String? = null)

data class RespOrgId(val message: String? = null)

/** The organisation whose courses are listed. */
data class ReqFetchOrgCourses(val orgId: String? = null)

data class RespFetchOrgCourses(val data: List<Course>? = null) {
    data class Course(val id: String? = null, val name: String? = null) : Serializable
}

/** A new quiz: its name, course, length in seconds and instructions. */
class ReqSetQuizInfo {
    var name: String = ""
    var courseId: String = ""
    var orgId: String = ""
    var duration: Long = 0
    var instructions: ArrayList<String> = arrayListOf()
}

data class RespSetQuizInfo(val message: String? = null, val data: Data? = null) {
    data class Data(val id: Long? = null)
}
