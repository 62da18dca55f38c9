package com.talnenia.connect.quizrevamp.student.utils

import androidx.recyclerview.widget.DiffUtil
import com.talnenia.connect.quizrevamp.model.preview.OptionsItem

/**
 * Compares an option list with itself after a tap: the options stay, and each is redrawn through a
 * payload so that only its selection is repainted.
 */
class QuizDiffUtilCallbacks(private val old: List<OptionsItem?>?, private val new: List<OptionsItem?>?) : DiffUtil.Callback() {
    override fun getOldListSize() = old?.size ?: 0

    override fun getNewListSize() = new?.size ?: 0

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        old?.get(oldItemPosition)?.id == new?.get(newItemPosition)?.id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = false

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any = "selection"
}
