package com.talnenia.connect.model.selfonboarding

/** The student registered with a phone number, or no details when there is none. */
data class RespStudentDetails(
    val userDetails: UserDetails? = null
) {
    data class UserDetails(
        val userId: String? = null,
        val name: String? = null,
        val phone: String? = null,
        val extras: StudentExtras? = null
    )

    data class StudentExtras(val avatar: String? = null)
}
