package com.talnenia.connect.admin.model.batch

/** The members of a batch, each with their standing in every organisation they belong to. */
data class RespStudentsInBatch(
    val users: List<User>? = null
) {
    data class User(
        val users: UserDetail? = null
    )

    data class UserDetail(
        val _id: String? = null,
        val name: String? = null,
        val organisations: List<Organisation?>? = null
    )

    data class Organisation(
        val orgId: String? = null,
        val active: Boolean? = null,
        val isSelfRegistered: Boolean? = null
    )
}
