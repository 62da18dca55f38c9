package com.talnenia.connect.quiz.utils

/** Edits of an option row while writing a question. */
interface QuizAddActionListener {
    fun addOption(pos: Int, body: String)

    fun addIsCorrect(pos: Int)

    fun remove(pos: Int, body: String, isCorrect: Boolean)

    fun delete(pos: Int)
}
