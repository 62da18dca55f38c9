package com.talnenia.parentmodule.ui.quiz.viewmodel

import androidx.lifecycle.ViewModel
import com.talnenia.parentmodule.remote.repository.ParentQuizRepository

/** The parent module's quiz screens' state. */
class ParentQuizViewModel(private val repository: ParentQuizRepository) : ViewModel()
