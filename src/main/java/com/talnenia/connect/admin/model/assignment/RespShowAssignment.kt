/*
 * Holds a batch's homework as three nullable, reassignable lists of the same item type.
 */
package com.talnenia.connect.admin.model.assignment

import java.io.Serializable

/** A batch's homework, split into ongoing, upcoming and completed. */
data class RespShowAssignment(
    var ongoing: List<AssignmentItem>? = null,
    var upcoming: List<AssignmentItem>? = null,
    var completed: List<AssignmentItem>? = null
) {
    /**
     * Serializable, so one item can go into a Bundle or Intent extra; the outer class is not.
     */
    data class AssignmentItem(
        var _id: String? = null,
        var title: String? = null,
        var description: String? = null,
        var startDate: String? = null,
        var endDate: String? = null
    ) : Serializable
}
