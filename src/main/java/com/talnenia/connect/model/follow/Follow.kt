package com.talnenia.connect.model.follow

import com.google.gson.annotations.SerializedName

/** Asks for the people the user follows and who follow the user in an organisation. */
data class ReqMyFollowers(var orgId: String? = null)

/** A user as the follow lists show them. */
data class FollowUser(
    var _id: String? = null,
    var name: String? = null,
    /** How the asking user stands with this one: "none", "pending" or "following". */
    var status: String? = null
)

/** One follow relation; [to] is the followed user, [from] the follower. */
data class FollowItem(
    @SerializedName("_id")
    var id: String? = null,
    var from: FollowUser? = null,
    var to: FollowUser? = null
)

data class RespMyFollowers(
    var following: List<FollowItem?>? = null,
    var followers: List<FollowItem?>? = null
)

/** Follow requests and challenges waiting for the user. */
data class RespPendingRequests(
    var requests: List<FollowItem>? = null,
    var challenges: List<PendingChallenge>? = null
)

data class PendingChallenge(
    var _id: String? = null,
    var by: FollowUser? = null,
    var practicableType: String? = null,
    var practicableId: String? = null,
    var chapterName: String? = null,
    var noq: Int? = null
)

data class UserDetailsItem(var userId: String? = null)

data class ReqStoreChallenge(
    var orgId: String? = null,
    var practicableType: String? = null,
    var practicableId: String? = null,
    var noq: Int = 0,
    var userDetails: MutableList<UserDetailsItem> = mutableListOf()
)

data class RespStoreChallenge(var _id: String? = null)

data class ReqInitializeChallenge(
    var challengeId: String? = null,
    var practicableType: String? = null,
    var practicableId: String? = null,
    var orgId: String? = null
)

data class RespInitializeChallenge(var practiceAttemptId: String? = null)
