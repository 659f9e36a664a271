package com.selnelix.corecomponents.data.model

/**
 * The state of a live event: on replay, over (replay to come), expired (no replay), delayed or
 * cancelled.
 */
enum class EventStatus(val value: String) {
    REPLAY("REPLAY"),
    CONCLUDED("CONCLUDED"),
    EXPIRED("EXPIRED"),
    DELAYED("DELAYED"),
    CANCELLED("CANCELLED")
}
