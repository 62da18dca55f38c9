package com.talnenia.connect.model.userrights

/** The features of the app and whether each is switched on for the user. */
data class RespUserRights(
    var right: List<Right>? = null
) {
    data class Right(
        var name: String? = null,
        var status: Boolean? = null
    )
}
