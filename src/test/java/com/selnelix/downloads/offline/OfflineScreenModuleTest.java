package com.selnelix.downloads.offline;

import android.os.Looper;

import com.selnelix.domain.analytics.usecase.AnalyticsTrackUseCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import analytics.service.AnalyticsService;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OfflineScreenModuleTest {

    @Test
    public void goToDownloadsOnTheOfflineScreenIsReportedToAnalytics() {
        AnalyticsService.getInstance().clear();
        OfflineScreenModule module = new OfflineScreenModule(RuntimeEnvironment.getApplication());

        module.provideAnalyticsTrackUseCase()
                .buildUseCase(new AnalyticsTrackUseCase.Params(module.provideOfflineScreenToAnalyticsDataMapper().mapToDomain()))
                .test()
                .assertComplete();
        shadowOf(Looper.getMainLooper()).idle();

        List<AnalyticsService.Hit> hits = AnalyticsService.getInstance().getHits();
        assertEquals(1, hits.size());
        assertEquals("my downloads click", hits.get(0).name);
        assertEquals("kids:home", hits.get(0).data.get("page path"));
        assertEquals("home", hits.get(0).data.get("page type"));
        assertEquals("downloads:home::go to downloads:click", hits.get(0).data.get("link details"));
        assertEquals("online", hits.get(0).data.get("online status"));
    }
}
