package com.talnenia.connect.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

// Epoch milliseconds as calendar dates. The date pickers give UTC midnights (callers add the
// IST offset to "now" themselves), so the dates are read in UTC.

private fun formatUtc(pattern: String, millis: Long): String =
    SimpleDateFormat(pattern, Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(millis))

/** The date as "dd/MM/yyyy", e.g. "15/01/2023". */
@JvmName("formattedDateOf")
fun Long.getFormattedDate(): String = formatUtc("dd/MM/yyyy", this)

fun getFormattedDate(millis: Long): String = formatUtc("dd/MM/yyyy", millis)

/** The date as the API's "yyyy-MM-dd", e.g. "2023-01-15". */
@JvmName("apiDateOf")
fun Long.getDate_yyyy_MM_dd(): String = formatUtc("yyyy-MM-dd", this)

fun getDate_yyyy_MM_dd(millis: Long): String = formatUtc("yyyy-MM-dd", millis)

/** The time as "hh:mm a", e.g. "04:30 PM". */
@JvmName("hhmmOf")
fun Long.getHHmm(): String = formatUtc("hh:mm a", this)

fun getHHmm(millis: Long): String = formatUtc("hh:mm a", millis)

/** The instant as the API's ISO-8601 UTC time, e.g. "2023-01-15T04:30:00.000Z". */
@JvmName("utcDateWithTimeZoneOf")
fun Long.getUTCdateWithTimeZone(): String = formatUtc("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", this)

fun getUTCdateWithTimeZone(millis: Long): String = formatUtc("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", millis)
