package com.talnenia.connect.ui.parent.practice.viewmodel

import androidx.lifecycle.ViewModel
import com.talnenia.connect.data.repository.PracticeRepository

/** The student's practice dashboard, read through [practiceRepository]. */
class DashBoardViewModel(private val practiceRepository: PracticeRepository) : ViewModel()
