package com.talnenia.parentmodule.ui.homework.viewmodel

import androidx.lifecycle.ViewModel
import com.talnenia.parentmodule.remote.repository.ParentHomeworkRepository

/** The parent module's homework screens' state. */
class ParentHomeworkViewModel(private val repository: ParentHomeworkRepository) : ViewModel()
