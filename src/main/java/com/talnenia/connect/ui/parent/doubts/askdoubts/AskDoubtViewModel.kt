package com.talnenia.connect.ui.parent.doubts.askdoubts

import androidx.lifecycle.ViewModel
import com.talnenia.connect.data.repository.DoubtsRepository

/** Asking and answering doubts, through [doubtsRepository]. */
class AskDoubtViewModel(private val doubtsRepository: DoubtsRepository) : ViewModel()
