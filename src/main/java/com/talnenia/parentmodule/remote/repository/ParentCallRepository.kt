package com.talnenia.parentmodule.remote.repository

import com.talnenia.connect.utils.Utils
import com.talnenia.parentmodule.remote.ParentApiService

/** The parent module's calls about the calls with tutors. */
class ParentCallRepository(private val apiService: ParentApiService, private val utils: Utils)
