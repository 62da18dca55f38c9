package com.talnenia.connect.ui.parent.doubts

import androidx.lifecycle.ViewModel
import com.talnenia.connect.data.repository.DoubtsRepository

/** The student's doubts, read and written through [doubtsRepository]. */
class DoubtsViewModel(private val doubtsRepository: DoubtsRepository) : ViewModel()
