/*
 * Returns true for null and for a zero-length string; a string of spaces counts as text.
 */
package ru.pelrorex.modules.utils.text

object StringUtils {
    fun emptyOrNull(text: String?) = text.isNullOrEmpty()
}
