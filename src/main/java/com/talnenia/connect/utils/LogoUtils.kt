package com.talnenia.connect.utils

import android.content.Context

/** The organisation's logo helpers, shared through Koin. */
class LogoUtils(private val context: Context)
