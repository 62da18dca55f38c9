package com.talnenia.parentmodule.model.homework

/** The files the student handed in for a homework. */
data class RespFetchHomeworkSubmissions(val attachements: List<Attachement>? = null) {
    data class Attachement(val name: String? = null, val created_at: String? = null, val url: String? = null)
}
