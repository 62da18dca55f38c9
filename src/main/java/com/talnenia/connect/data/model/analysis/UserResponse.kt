/*
 * Holds the login reply: a user with roles, organisations and extra profile fields, plus a token
 * and an optional message.
 */
package com.talnenia.connect.data.model.analysis

import com.talnenia.connect.data.model.user.Organisation

/** The login answer: the user with roles per organisation, and the session token. */
data class UserResponse(
    val user: User = User(),
    val token: String = "",
    val message: String? = null
) {
    /**
     * Every parameter has a default, so Kotlin generates a no-argument constructor and Gson keeps
     * these defaults for fields the JSON leaves out.
     */
    data class User(
        val userId: String = "",
        val name: String = "",
        val email: String? = null,
        val phone: String? = null,
        val roles: List<Roles> = emptyList(),
        val organisations: List<Organisation> = emptyList(),
        val extras: Extras = Extras()
    )

    data class Extras(
        val city: String? = null,
        val state: String? = null,
        val avatar: String = "",
        val address: String? = null,
        val fathersName: String? = null,
        val email: String? = null
    )
}
