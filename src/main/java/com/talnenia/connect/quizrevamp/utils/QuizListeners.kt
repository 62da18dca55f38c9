package com.talnenia.connect.quizrevamp.utils

/** How an attempt request ends: the start, a stored answer, the submit, or the timer running out. */
enum class QuizConclusionTypes { BEGIN, STORE, FINISH, TIMEOUT }

/** A row or item tapped at [pos]; callers use either name. */
interface QuizEventListener {
    fun click(pos: Int) {}

    fun onItemClick(pos: Int) {}
}

/** Marks entered in the marking-scheme sheet; the sheet calls onSubmit, MarkingSchemeDialogListener answers click. */
interface MarkingSchemeListener {
    fun onSubmit(positive: Float, negative: Float, partial: Float, applyToAll: Boolean) =
        click(positive, negative, partial, applyToAll)

    fun click(positive: Float, negative: Float, partial: Float, markingFlag: Boolean) {}
}

/** One value of a type's scheme: markingType 1 positive, 0 partial, -1 negative. */
interface MarkingSchemeValueSelectionListener {
    fun click(type: String, value: Float, markingType: Int)
}

interface QuizOptionSelectListener {
    fun click(position: Int, selectedOptionsList: ArrayList<Long>)
}
