/*
 * Carries one organisation's profile, payment, subscription and app-store details; every field
 * except extras and misc is nullable and defaults to null, so only those two must be passed to the
 * constructor.
 */
package com.talnenia.connect.model.selfonboarding

import androidx.annotation.Keep

@Keep
data class RespOrgId(
    val aboutUs: String? = null,
    val coverPicture: String? = null,
    val amount: Int? = null,
    val playstorePackageName: String? = null,
    val prefix: String? = null,
    val courseOffered: List<CourseOfferedItem>? = null,
    val socialMedia: SocialMedia? = null,
    val isDemo: Boolean? = null,
    val isInstitutePaying: Boolean? = null,
    val deletedAt: Any? = null,
    val expiresAt: String? = null,
    val subscriptionModels: List<SubscriptionModelsItem>? = null,
    val orgCode: String? = null,
    val V: Int? = null,
    val name: String? = null,
    val logo: String? = null,
    val location: Location? = null,
    val _id: String? = null,
    val socialPlatforms: List<Any>? = null,
    val config: Config? = null,
    val gallery: List<Any>? = null,
    val appLogo: String? = null,
    val paymentLink: String? = null,
    val childOrganisation: List<String>? = null,
    val store: Store? = null,
    val extras: Extras,
    val appName: String? = null,
    var parent:Parent? = Parent(),
    val misc: Misc,
    val csmId: String? = null,
)
