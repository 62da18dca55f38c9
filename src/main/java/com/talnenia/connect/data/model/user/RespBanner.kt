/*
 * Gson-mapped banner response: a message plus a Data payload with scheduling dates, targeting ids,
 * image templates, popup text and a nested RedirectConfig for the call-to-action link.
 */
package com.talnenia.connect.data.model.user

import com.google.gson.annotations.SerializedName

/**
 * The data property defaults to an empty Data instead of null, but an explicit JSON null still
 * overwrites it.
 */
data class RespBanner(
	@field:SerializedName("data")
	var `data`: Data? = Data(),

	@field:SerializedName("message")
	var message: String? = null
) {
	/**
	 * Lists default to empty and redirectConfig to an empty RedirectConfig, while scalar fields
	 * stay nullable, so dates and ids arrive as raw strings.
	 */
	data class Data(

		@field:SerializedName("id")
		var id: String? = null,

		@field:SerializedName("orgId")
		var orgId: String? = null,

		@field:SerializedName("pluginId")
		var pluginId: String? = null,

		@field:SerializedName("userId")
		var userId: String? = null,

		@field:SerializedName("users")
		var users: String? = null,

		@field:SerializedName("startDate")
		var startDate: String? = null,

		@field:SerializedName("endDate")
		var endDate: String? = null,

		@field:SerializedName("imageTemplates")
		var imageTemplates: ArrayList<String> = arrayListOf(),

		@field:SerializedName("popupDescription")
		var popupDescription: String? = null,

		@field:SerializedName("popupTitle")
		var popupTitle: String? = null,

		@field:SerializedName("createdAt")
		var createdAt: String? = null,

		@field:SerializedName("updatedAt")
		var updatedAt: String? = null,

		@field:SerializedName("batchIds")
		var batchIds: ArrayList<String> = arrayListOf(),

		@field:SerializedName("isDraft")
		var isDraft: Boolean? = null,

		@field:SerializedName("redirectConfig")
		var redirectConfig: RedirectConfig? = RedirectConfig()
	)

	/**
	 * Pairs the redirect target with its button text.
	 */
	data class RedirectConfig(
		@field:SerializedName("redirectUrl")
		var redirectUrl: String? = null,
		@field:SerializedName("ctaText")
		var ctaText: String? = null
	)
}
