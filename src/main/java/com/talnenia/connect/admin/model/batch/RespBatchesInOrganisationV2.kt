package com.talnenia.connect.admin.model.batch

/** The organisation's batches, each with the courses it offers as objects. */
data class RespBatchesInOrganisationV2(
    var batches: List<Batche>? = null
) {
    data class Batche(
        var _id: String? = null,
        var name: String? = null,
        var batchCode: String? = null,
        var courseOffered: List<CourseOfferedV2>? = null
    ) {
        data class CourseOfferedV2(
            var _id: String? = null,
            var name: String? = null
        )
    }
}
