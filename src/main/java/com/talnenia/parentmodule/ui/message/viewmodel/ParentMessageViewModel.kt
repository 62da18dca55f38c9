package com.talnenia.parentmodule.ui.message.viewmodel

import androidx.lifecycle.ViewModel
import com.talnenia.parentmodule.remote.repository.ParentMessageRepository

/** The parent module's message screens' state. */
class ParentMessageViewModel(private val repository: ParentMessageRepository) : ViewModel()
