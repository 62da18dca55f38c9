package com.talnenia.parentmodule.ui.profile.viewmodel

import androidx.lifecycle.ViewModel
import com.talnenia.parentmodule.remote.repository.ParentProfileRepository

/** The parent module's profile screens' state. */
class ParentProfileViewModel(private val repository: ParentProfileRepository) : ViewModel()
