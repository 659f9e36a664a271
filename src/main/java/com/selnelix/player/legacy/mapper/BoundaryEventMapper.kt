/*
 * Turns a player-framework boundary EventData into a BoundaryEvent built only from its event type.
 */
package com.selnelix.player.legacy.mapper

import com.selnelix.player.model.BoundaryEvent
import com.sky.playerframework.player.coreplayer.common.player.eventboundary.EventData

class BoundaryEventMapper {
    fun mapTo(eventData: EventData) = BoundaryEvent.create(eventData.eventType)
}
