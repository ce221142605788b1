package com.hk.talrelin.util

/**
 * 格式校验
 */
object FormatUtils {
    /**
     * A number with at most two decimals, e.g. "12" or "12.5".
     */
    fun detectionDoubleDecimal(text: String) = text.matches(Regex("\\d+(\\.\\d{1,2})?"))

    fun detectionEmail(text: String) = text.matches(Regex("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+"))

    /**
     * Letters and digits only.
     */
    fun detectionNumABC(text: String) = text.matches(Regex("[A-Za-z0-9]+"))
}
