package com.talnenia.connect.utils

import android.content.Context

/** Image loading and saving helpers, shared through Koin. */
class ImageHelper(private val context: Context)
