package com.selnelix.downloads.offline;

import com.selnelix.analytics.AnalyticsPathHelper;
import com.selnelix.domain.analytics.AnalyticsContract.AnalyticsAction;
import com.selnelix.domain.analytics.AnalyticsContract.AnalyticsKey;
import com.selnelix.domain.analytics.entity.AnalyticsTrackingAction;
import com.selnelix.domain.analytics.entity.PageType;
import com.selnelix.domain.analytics.entity.TrackingActionParams;
import com.selnelix.util.AnalyticsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OfflineScreenDataToAnalyticsDataMapperTest {

    @Test
    public void goToDownloadsIsReportedAsAMyDownloadsClickWithItsLinkDetails() {
        TrackingActionParams params = ((AnalyticsTrackingAction.Success) new OfflineScreenDataToAnalyticsDataMapper(
                RuntimeEnvironment.getApplication(), new AnalyticsPathHelper(false), new AnalyticsHelper())
                .mapToDomain()).getParams();

        assertEquals(AnalyticsAction.MY_DOWNLOADS_CLICK, params.getAction());
        assertEquals("[kids, home]", params.getPagePath().toString());
        assertEquals(PageType.HOME, params.getPageType());
        assertEquals("downloads:home::go to downloads:click", params.getContextData().get(AnalyticsKey.KEY_LINK_DETAILS));
        assertEquals("online", params.getContextData().get(AnalyticsKey.KEY_ONLINE_STATUS));
    }
}
