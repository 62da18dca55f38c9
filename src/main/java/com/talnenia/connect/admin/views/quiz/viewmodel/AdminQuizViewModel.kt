package com.talnenia.connect.admin.views.quiz.viewmodel

import androidx.lifecycle.ViewModel
import com.talnenia.connect.admin.repository.AdminQuizRepository

/** The admin quiz screens' view model. */
class AdminQuizViewModel(private val adminQuizRepository: AdminQuizRepository) : ViewModel()
