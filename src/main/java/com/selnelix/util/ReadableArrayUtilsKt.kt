/*
 * Converts between Kotlin string lists and React Native bridge arrays. One function builds a
 * ReadableArray from a list, and the other collects the string entries of an array stored under a
 * map key.
 */
@file:JvmName("ReadableArrayUtilsKt")

package com.selnelix.util

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.selnelix.data.error.ConverterException

fun getReadableArrayFromList(contentIds: List<String>): ReadableArray {
    val writableArray = Arguments.createArray()
    // Empty strings are dropped, so ["a", "", "b"] yields a two-element array.
    contentIds.filter { it.isNotEmpty() }.forEach { writableArray.pushString(it) }
    return writableArray
}

@Throws(ConverterException::class)
fun ReadableMap?.getStringArrayList(key: String): ArrayList<String> {
    val array: ArrayList<String> = arrayListOf()
    // A null map, or a missing array, yields an empty list.
    this?.also {
        val readableArray = ReadableMapUtils.getArray(it, key)
        readableArray?.apply {
            for (i in 0 until size()) {
                // Elements that are not strings are skipped without raising an error.
                if (getType(i) == ReadableType.String) {
                    getString(i)?.also { item -> array.add(item) }
                }
            }
        }
    }
    return array
}
