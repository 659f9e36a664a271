/*
 * Parses a nullable string to an Int, giving 0 for null or non-numeric input.
 */
@file:JvmName("IntParserKt")

package com.selnelix.util

fun parse(stringToParse: String?): Int {
    return stringToParse?.toIntOrNull() ?: 0
}
