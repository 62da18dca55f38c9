package com.talnenia.connect.utils.events

import android.graphics.Bitmap

/** Carries a picture the screen picked, to show where it was asked for. */
class BitmapEvent(val bitmap: Bitmap)
