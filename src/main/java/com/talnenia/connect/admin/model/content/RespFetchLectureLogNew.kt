package com.talnenia.connect.admin.model.content

/** How often one student ([visitBy]) opened a lecture. */
data class RespFetchLectureLogNew(var visitBy: VisitBy? = null, var count: Int = 0) {
    data class VisitBy(var _id: String? = null, var name: String? = null)
}
