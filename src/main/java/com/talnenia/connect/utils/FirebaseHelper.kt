package com.talnenia.connect.utils

import android.util.Log
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

/** Firebase access: the Realtime Database root and push-notification topics. */
object FirebaseHelper {
    private const val TAG = "FirebaseHelper"

    @JvmStatic
    fun getRef(): DatabaseReference = FirebaseDatabase.getInstance().reference

    /** The push topic for one group, e.g. type "Batch" and the batch's id give "Batch_<id>". */
    @JvmStatic
    fun topicFor(type: String, id: String): String = type + "_" + id

    /**
     * Asks for the pushes sent to the group's topic. No push-messaging client is part of this build,
     * so the request is only logged.
     */
    @JvmStatic
    fun subscribeUserToNotifications(type: String, id: String) {
        Log.i(TAG, "subscribe to push topic " + topicFor(type, id) + " (no push client in this build)")
    }
}
