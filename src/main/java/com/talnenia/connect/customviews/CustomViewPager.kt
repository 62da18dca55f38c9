package com.talnenia.connect.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/** The quiz screen's pager (activity_quiz.xml). */
class CustomViewPager(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs)
