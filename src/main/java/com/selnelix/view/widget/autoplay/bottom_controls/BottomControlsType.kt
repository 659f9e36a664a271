package com.selnelix.view.widget.autoplay.bottom_controls

/**
 * The bottom controls an autoplay screen shows: a seek bar for VOD, a progress bar for SLE and
 * linear. value() is the controlsType attribute's value.
 */
enum class BottomControlsType(private val value: Int) {
    TYPE_VOD(0),
    TYPE_SLE(1);

    fun value(): Int = value
}
