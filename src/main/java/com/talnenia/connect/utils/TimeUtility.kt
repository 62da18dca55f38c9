package com.talnenia.connect.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Date helpers for the API's dates: ISO-8601 UTC timestamps ("2023-01-15T10:30:00.000Z") or plain "yyyy-MM-dd". */
class TimeUtility {
    companion object {
        /** An API date as milliseconds since the epoch; 0 when unreadable. */
        @JvmStatic
        fun convertTimeToMillisec(date: String): Long = parseDate(date)?.time ?: 0L

        /** An API date in local time as "dd MMM yyyy", e.g. "15 Jan 2023"; the text itself when unreadable. */
        @JvmStatic
        fun getDateText(date: String): String =
            parseDate(date)?.let { SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(it) } ?: date

        /** An API timestamp's local time of day as "hh:mm a", e.g. "04:00 PM"; "" when unreadable. */
        @JvmStatic
        fun getTime(date: String): String =
            parseDate(date)?.let { SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(it) } ?: ""

        /** How far an API date is from now in words: "in 2 days", "in 3 hours", "5 minutes ago", "now"; "" when unreadable. */
        @JvmStatic
        fun getPrettyTime(date: String): String {
            val at = parseDate(date) ?: return ""
            val diff = at.time - System.currentTimeMillis()
            val abs = Math.abs(diff) / 60000L
            val (count, unit) = when {
                abs < 1 -> return "now"
                abs < 60 -> abs to "minute"
                abs < 60 * 24 -> abs / 60 to "hour"
                else -> abs / (60 * 24) to "day"
            }
            val words = "$count $unit" + if (count == 1L) "" else "s"
            return if (diff > 0) "in $words" else "$words ago"
        }

        /** An API date as "MMM dd", e.g. "Jan 15"; the text itself when it is not a date. */
        @JvmStatic
        fun getDateMMM_DD(date: String): String =
            parseDate(date)?.let { SimpleDateFormat("MMM dd", Locale.ENGLISH).format(it) } ?: date

        /** An API date as "dd/MM/yyyy", e.g. "15/01/2023"; the text itself when it is not a date. */
        @JvmStatic
        fun getDateDDMMYYYY(date: String): String =
            parseDate(date)?.let { SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(it) } ?: date

        /** An API date as "dd MMM yyyy", e.g. "15 Jan 2023"; the text itself when it is not a date. */
        @JvmStatic
        fun getDate(date: String): String =
            parseDate(date)?.let { SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(it) } ?: date

        /** [date] (in [pattern]) less [days] days, in the same pattern, e.g. ("2030-01-10", 5) -> "2030-01-05". */
        @JvmStatic
        fun getDateFewDaysAgo(date: String, pattern: String, days: Int): String {
            val format = SimpleDateFormat(pattern, Locale.US)
            val calendar = Calendar.getInstance().apply { time = format.parse(date)!! }
            calendar.add(Calendar.DAY_OF_MONTH, -days)
            return format.format(calendar.time)
        }

        /** An API timestamp in local time as "dd MMM yyyy, hh:mm a"; the text itself when unreadable. */
        @JvmStatic
        fun getDateTimeYearFromISO(date: String): String =
            parseDate(date)?.let { SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH).format(it) } ?: date

        /** A UTC timestamp in local time as "dd MMM yyyy hh:mm a"; the text itself when unreadable. */
        @JvmStatic
        fun getLocalFromUTC(date: String): String =
            parseDate(date)?.let { SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.ENGLISH).format(it) } ?: date

        private const val ISO_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

        private fun isoFormat(): SimpleDateFormat =
            SimpleDateFormat(ISO_PATTERN, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

        /** Parses an API date in either form; null when it is neither. */
        @JvmStatic
        fun parseDate(date: String): Date? {
            for (format in listOf(isoFormat(), SimpleDateFormat("yyyy-MM-dd", Locale.US))) {
                try {
                    return format.parse(date)
                } catch (_: ParseException) {
                }
            }
            return null
        }

        /** An ISO-8601 UTC timestamp as local date and time, e.g. "15 Jan 2023, 04:00 PM"; "" when unreadable. */
        @JvmStatic
        fun getDateTimeFromISO(date: String): String =
            parseDate(date)?.let { SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH).format(it) } ?: ""

        /** A "yyyy-MM-dd" date as "dd/MM/yyyy"; the text itself when unreadable. */
        @JvmStatic
        fun get_d_mm_yyyy_from_yyyy_mm_dd(date: String): String = getDateDDMMYYYY(date)

        /** An API date as "dd MMM yyyy", e.g. "15 Jan 2023"; the text itself when unreadable. */
        @JvmStatic
        fun getDateMonthYear(date: String): String = getDateText(date)

        /** An API date with the month in full, "dd MMMM yyyy", e.g. "15 January 2023"; the text itself when unreadable. */
        @JvmStatic
        fun getDateMonthYearComplete(date: String): String =
            parseDate(date)?.let { SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH).format(it) } ?: date

        /** Today's date as a Zoom class's attendance is stored under: "yyyy-MM-dd". */
        @JvmStatic
        fun getZoomAttendanceDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

        /** The device's present time as an ISO-8601 UTC timestamp. */
        @JvmStatic
        fun getCurrentDeviceTime(): String = isoFormat().format(Date())

        @get:JvmName("currentDeviceTime")
        val currentDeviceTime: String
            get() = getCurrentDeviceTime()

        /** True when the date has been reached: it is today or earlier. An unreadable date counts as not reached. */
        @JvmStatic
        fun dateComparison(date: String): Boolean {
            val parsed = parseDate(date) ?: return false
            return !startOfDay(parsed).after(startOfDay(Date()))
        }

        /** Every calendar day from the earlier of the two dates to the later one, both included. */
        @JvmStatic
        fun getDates(first: String, second: String): List<Date> {
            val a = parseDate(first) ?: return emptyList()
            val b = parseDate(second) ?: return emptyList()
            val from = startOfDay(if (a.before(b)) a else b)
            val to = startOfDay(if (a.before(b)) b else a)
            val days = ArrayList<Date>()
            val cal = Calendar.getInstance().apply { time = from }
            while (!cal.time.after(to)) {
                days.add(cal.time)
                cal.add(Calendar.DATE, 1)
            }
            return days
        }

        private fun startOfDay(date: Date): Date = Calendar.getInstance().apply {
            time = date
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time
    }
}
