package com.talnenia.connect.admin.repository

import com.talnenia.connect.data.remote.ApiInterface
import com.talnenia.connect.utils.Utils

/** Quiz calls of the admin screens (the quiz lists go through the revamped quiz view model). */
class AdminQuizRepository(
    private val apiInterface: ApiInterface,
    private val utils: Utils
)
