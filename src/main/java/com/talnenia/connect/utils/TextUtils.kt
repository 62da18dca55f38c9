package com.talnenia.connect.utils

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/** Text formatting: one-time codes, file sizes and amounts. */
object TextUtils {
    /** A number without the zeros after its last significant decimal, e.g. 72.0 -> "72", 72.50 -> "72.5". */
    @JvmStatic
    fun removeTrailingZerosAfterDecimal(value: Double): String =
        DecimalFormat("0.##########", java.text.DecimalFormatSymbols(Locale.US)).format(value)

    /** An amount with at most two decimals and none when whole, e.g. 799.0 -> "799", 249.456 -> "249.46". */
    @JvmStatic
    fun roundOffDecimal(amount: Double): String =
        DecimalFormat("0.##", java.text.DecimalFormatSymbols(Locale.US)).format(amount)

    /** The initials of a name, at most two letters, e.g. "Asha Rao" -> "AR"; "" for a blank name. */
    @JvmStatic
    fun getInitials(name: String): String =
        name.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }.take(2)
            .joinToString("") { it.first().uppercase() }

    /** An amount rounded to two decimals, e.g. 1234.567 -> 1234.57. */
    @JvmStatic
    fun currencyRoundOffDecimal(amount: Double): Double =
        java.math.BigDecimal.valueOf(amount).setScale(2, java.math.RoundingMode.HALF_UP).toDouble()

    /** The first run of 4 to 6 digits in an SMS, or "" when it holds none. */
    @JvmStatic
    fun parseOneTimeCode(message: String?): String =
        Regex("(?<!\\d)\\d{4,6}(?!\\d)").find(message ?: "")?.value ?: ""

    /** A byte count as "<n> <unit>", e.g. "1.5 MB". */
    @JvmStatic
    fun getFileSize(size: Long): String {
        if (size <= 0) return "0 B"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        val group = (Math.log10(size.toDouble()) / Math.log10(1024.0)).toInt().coerceAtMost(units.size - 1)
        return DecimalFormat("#,##0.#").format(size / Math.pow(1024.0, group.toDouble())) + " " + units[group]
    }

    /** An amount with Indian digit grouping, e.g. 1234567.5 -> "12,34,567.5". */
    @JvmStatic
    fun getIndianCurrencyFormat(amount: Double): String {
        val format = NumberFormat.getNumberInstance(Locale("en", "IN"))
        format.maximumFractionDigits = 2
        return format.format(amount)
    }
}
