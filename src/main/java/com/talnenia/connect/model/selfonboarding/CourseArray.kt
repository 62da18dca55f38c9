/*
 * Wraps a mutable ArrayList of UpdatePinnedCourses in a reassignable courseArray property.
 */
package com.talnenia.connect.model.selfonboarding

import java.util.ArrayList

data class CourseArray(
   var courseArray: ArrayList<UpdatePinnedCourses>
)
