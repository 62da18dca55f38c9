/*
 * Holds the profile that getUserProfile decodes and that RespCompleteUserProfile carries back,
 * with address details in Extras and one Role entry per organisation.
 */
package com.talnenia.connect.data.model.user

/** The signed-in user's profile. */
data class Profile(
    var name: String = "",
    val email: String? = null,
    var phone: String = "",
    var extras: Extras = Extras(),
    var roles: List<Role> = emptyList(),
    var completedProfile: Boolean? = null
) {
    /**
     * Has its own nullable email, kept apart from the top-level one; state, city and address
     * default to empty strings.
     */
    data class Extras(
        var avatar: String? = null,
        var state: String = "",
        var city: String = "",
        var address: String = "",
        var email: String? = null
    )

    /** The user's role in one organisation. */
    data class Role(
        var orgId: String? = null,
        var role: Int? = null,
        var rollNumber: String? = null
    )
}
