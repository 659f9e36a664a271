package com.sky.playerframework.player.addons.adverts.freewheel;

import com.sky.playerframework.player.addons.adverts.freewheel.lib.model.AdvertBreak;

/**
 * Reads the slot times of a schedule (ascending content positions in milliseconds, the post-roll
 * at Integer.MAX_VALUE): which slot a position has reached, where the next one starts, and the
 * lengths of the content slots between them.
 */
public class SlotCalculator {

    /** The index of the last slot at or before the position; -1 before the first one. */
    public int getSlotIndex(Integer[] slotTimes, int position) {
        int index = -1;
        if (slotTimes != null) {
            for (int i = 0; i < slotTimes.length && slotTimes[i] <= position; i++) {
                index = i;
            }
        }
        return index;
    }

    /** The time of the first slot after the position; -1 when none follows. */
    public int getNextSlotTime(Integer[] slotTimes, int position) {
        if (slotTimes != null) {
            for (Integer slotTime : slotTimes) {
                if (slotTime > position) {
                    return slotTime;
                }
            }
        }
        return -1;
    }

    /** Where the content slot around the position ends: the next slot's time. */
    public int getSlotEndTime(Integer[] slotTimes, int position) {
        return getNextSlotTime(slotTimes, position);
    }

    /** Where a playing break ends in content time: its own position, as content resumes there. */
    public int getBreakEndTime(Integer[] slotTimes, AdvertBreak advertBreak) {
        return (int) advertBreak.getPosition();
    }

    public int getBreakDuration(AdvertBreak advertBreak) {
        return advertBreak.getDuration();
    }

    /** The length of the content slot around the position, up to the next slot or the end. */
    public int getSlotDuration(Integer[] slotTimes, int position, int contentDuration) {
        int index = getSlotIndex(slotTimes, position);
        int start = index >= 0 ? slotTimes[index] : 0;
        int next = getNextSlotTime(slotTimes, position);
        int end = next < 0 || next == Integer.MAX_VALUE ? contentDuration : next;
        return Math.max(end - start, 0);
    }
}
