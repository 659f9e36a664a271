/*
 * Tests SkipOffsetParser: an hh:mm:ss skip offset becomes milliseconds, and a null or differently
 * formatted value gives null.
 */
package com.sky.playerframework.player.addons.adverts.freewheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class SkipOffsetParserTest {

    @Test
    public void skipOffsetIsReadAsMillisecondsFromTheStartOfTheAdvert() {
        // 1 min 5 s = 65 s = 65000 ms.
        assertEquals(Long.valueOf(65000L), new SkipOffsetParser().parseSkipOffset("00:01:05"));
    }

    @Test
    public void missingOrMalformedSkipOffsetGivesNoOffset() {
        assertNull(new SkipOffsetParser().parseSkipOffset(null));
        assertNull(new SkipOffsetParser().parseSkipOffset("5s"));
    }
}
