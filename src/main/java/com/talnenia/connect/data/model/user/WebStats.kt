/*
 * Plain holder of nullable marks and speed values, without serialized-name annotations.
 */
package com.talnenia.connect.data.model.user

data class WebStats(
	var marks: Int? = null,
	var speed: Double? = null,
)
