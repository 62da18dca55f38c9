package com.talnenia.parentmodule.ui.call.viewmodel

import androidx.lifecycle.ViewModel
import com.talnenia.parentmodule.remote.repository.ParentCallRepository

/** The parent module's call screens' state. */
class ParentCallsViewModel(private val repository: ParentCallRepository) : ViewModel()
