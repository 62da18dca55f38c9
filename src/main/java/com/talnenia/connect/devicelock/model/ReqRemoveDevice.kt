package com.talnenia.connect.devicelock.model

/** Logs one user out of one device. */
data class ReqRemoveDevice(val userId: String, val deviceId: String)
