package com.talnenia.connect.utils

import com.talnenia.connect.model.dashboard.LiveClasses

/** Orders live classes by start time, earliest first. */
object DateComparator : Comparator<LiveClasses> {
    override fun compare(a: LiveClasses, b: LiveClasses): Int =
        TimeUtility.convertTimeToMillisec(a.start_time.orEmpty()).compareTo(TimeUtility.convertTimeToMillisec(b.start_time.orEmpty()))
}
