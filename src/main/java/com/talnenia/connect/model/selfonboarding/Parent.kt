package com.talnenia.connect.model.selfonboarding

/** The organisation's parent-module settings. */
data class Parent(
    val parentModule: Boolean? = null,
    val introLaunchStatus: Boolean? = null,
    val onboardingStatus: Boolean? = null
)
