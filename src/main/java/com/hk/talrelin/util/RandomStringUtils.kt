/*
 * Draws each character independently from 62 letters and digits. A length of 0 or below gives an
 * empty string.
 */
package com.hk.talrelin.util

object RandomStringUtils {
    private const val CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"

    /**
     * length random letters and digits.
     */
    fun GetRandomString(length: Int): String = (1..length).map { CHARS.random() }.joinToString("")
}
