package com.talnenia.parentmodule.model.dashboard

/** A student linked to the signed-in parent; isSelected marks the one the parent is acting for. */
data class RespGetStudentsForParent(
    var userId: String? = null,
    var userName: String? = null,
    var avatar: String? = null,
    var isSelected: Boolean = false
)
