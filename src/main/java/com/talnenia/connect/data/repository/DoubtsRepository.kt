package com.talnenia.connect.data.repository

import com.talnenia.connect.data.remote.ApiInterface
import com.talnenia.connect.utils.Utils

/** Doubt (question and answer) calls of the student, each sent with the session token. */
class DoubtsRepository(
    private val apiInterface: ApiInterface,
    private val utils: Utils
)
