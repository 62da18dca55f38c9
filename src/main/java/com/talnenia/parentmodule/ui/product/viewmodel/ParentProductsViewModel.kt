package com.talnenia.parentmodule.ui.product.viewmodel

import androidx.lifecycle.ViewModel
import com.talnenia.parentmodule.remote.repository.ParentProductsRepository

/** The parent module's product screens' state. */
class ParentProductsViewModel(private val repository: ParentProductsRepository) : ViewModel()
