package com.talnenia.connect.ui.feemodule

import androidx.lifecycle.ViewModel
import com.talnenia.connect.data.repository.UserRepository

/** The student's fees, read through [userRepository]. */
class FeeViewModel(private val userRepository: UserRepository) : ViewModel()
