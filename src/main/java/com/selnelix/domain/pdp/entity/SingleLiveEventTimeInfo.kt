package com.selnelix.domain.pdp.entity

/**
 * Display texts of a single live event's timing: before it starts and while it runs.
 */
data class SingleLiveEventTimeInfo(val preTimeInfo: String?, val timeInfo: String?)
