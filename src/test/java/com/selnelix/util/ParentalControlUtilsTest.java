/*
 * Checks age-rating restriction against config that JS supplies. Before each test, the config
 * gives a map from rating ids to ratings and a watershed start time. The test then compares a
 * maximum rating, the first argument, with an asset's rating, the second.
 */
package com.selnelix.util;

import com.selnelix.react.rnModule.RNConfigModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.selnelix.JsSide.map;
import static com.selnelix.JsSide.module;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ParentalControlUtilsTest {

    @Before
    public void setUp() throws Exception {
        // Rating ids 1 to 3 map to U, 12 and 18; the watershed starts at 21:00.
        module(RNConfigModule.class).setConfig(map("{\"parentalAgeRatings\":{\"1\":\"U\",\"2\":\"12\",\"3\":\"18\"},"
                + "\"watershedTimings\":[{\"from\":\"21:00\"}]}"));
    }

    @Test
    public void assetsRatedAtOrAboveTheMaximumAreRestricted() {
        assertTrue(ParentalControlUtils.isAgeRestricted("12", "18"));
        // A rating equal to the maximum is restricted, as well as one above it.
        assertTrue(ParentalControlUtils.isAgeRestricted("12", "12"));
        assertFalse(ParentalControlUtils.isAgeRestricted("12", "u"));
        // OFF as the maximum restricts nothing, even an 18.
        assertFalse(ParentalControlUtils.isAgeRestricted("OFF", "18"));
        // R21 is not in the configured ratings and is not restricted.
        assertFalse(ParentalControlUtils.isAgeRestricted("12", "R21"));
        assertTrue(ParentalControlUtils.isWatershedActive());
        // getAgeRating maps the id 2 to its rating from the config.
        assertEquals("12", ParentalControlUtils.getAgeRating("2"));
    }
}
