package com.talnenia.connect.model.selfonboarding

/** A subscription plan of the organisation. */
data class SubscriptionModelsItem(val name: String? = null)
