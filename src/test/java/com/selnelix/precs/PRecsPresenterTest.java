package com.selnelix.precs;

import com.facebook.react.bridge.ReadableMap;
import com.selnelix.common.CommonHelper;
import com.selnelix.data.model.CatalogData;
import com.selnelix.datalayer.metadata.PRecsConfigRepositoryImpl;
import com.selnelix.react.CatalogItemDispatcher;
import com.selnelix.react.rnModule.RNConfigModule;
import com.selnelix.react.rnModule.RNRequestDispatcherModule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static com.selnelix.JsSide.app;
import static com.selnelix.JsSide.lastEvent;
import static com.selnelix.JsSide.map;
import static com.selnelix.JsSide.module;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class PRecsPresenterTest {

    private final List<String> shown = new ArrayList<>();
    private boolean online = true;

    @Before
    public void setUp() {
        com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter.clearEmittedEvents();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private PRecsPresenter presenter(boolean signedIn) {
        return new PRecsPresenter(view(), new PRecsRepositoryImp(new CatalogItemDispatcher(app()), app()),
                () -> Single.just(signedIn),
                sectionNavigation -> new PRecsConfigRepositoryImpl().getContentLabelBySectionNavigation(sectionNavigation),
                () -> Single.just(online),
                new CommonHelper(), "movies");
    }

    private static ReadableMap lastRequest() {
        return lastEvent(RNRequestDispatcherModule.REQUEST_EVENT);
    }

    @Test
    public void signedInGetsTheRecommendationsFromJs() throws Exception {
        presenter(true).onStart();
        ReadableMap request = lastRequest();
        assertEquals("getCatalogItems", request.getString("request"));
        assertEquals("movies", request.getMap("params").getString("sectionNavigation"));

        module(RNRequestDispatcherModule.class).handleSuccess(request.getInt("requestId"),
                map("{\"result\":[{\"title\":\"Film A\"},{\"title\":\"Film B\"}]}"));
        assertEquals("[precs Film A, Film B]", shown.toString());
    }

    @Test
    public void signedOutAsksForSignInAndRequestsNothing() {
        presenter(false).onStart();
        assertEquals("[signIn]", shown.toString());
        assertNull(lastRequest());
    }

    @Test
    public void anEmptyAnswerShowsTheColdProfileOfTheSection() throws Exception {
        module(RNConfigModule.class).setConfig(map("{\"sectionNavigationClassifications\":{\"movies\":{\"classification\":\"CINEMA\"}},"
                + "\"passClassifications\":{\"CINEMA\":{\"contentTypeLabelKey\":\"label_movies\"}}}"));
        module(RNConfigModule.class).setLabels(map("{\"label_movies\":\"Movies\"}"));
        presenter(true).onStart();
        module(RNRequestDispatcherModule.class).handleSuccess(lastRequest().getInt("requestId"), map("{\"result\":[]}"));
        assertEquals("[coldProfile Movies]", shown.toString());
    }

    @Test
    public void aSectionWithoutAClassificationShowsTheColdProfileWithTheBlankLabel() throws Exception {
        module(RNConfigModule.class).setConfig(map("{\"sectionNavigationClassifications\":{\"tv\":{\"classification\":\"SERIES\"}}}"));
        presenter(true).onStart();
        module(RNRequestDispatcherModule.class).handleSuccess(lastRequest().getInt("requestId"), map("{\"result\":[]}"));
        assertEquals("[coldProfile  ]", shown.toString());
    }

    @Test
    public void aFailureWhileOfflineShowsOfflineAndTryAgainAsksAgain() throws Exception {
        online = false;
        PRecsPresenter presenter = presenter(true);
        presenter.onStart();
        module(RNRequestDispatcherModule.class).handleError(lastRequest().getInt("requestId"), map("{\"error_detail\":\"timeout\"}"));

        online = true;
        presenter.onPressTryAgainWhenOffline();
        module(RNRequestDispatcherModule.class).handleError(lastRequest().getInt("requestId"), map("{\"error_detail\":\"timeout\"}"));
        assertEquals("[offline, loading, error timeout]", shown.toString());
    }

    private PRecsContract.View view() {
        return new PRecsContract.View() {
            @Override
            public void showLoading() {
                shown.add("loading");
            }

            @Override
            public void showPrecs(CatalogData catalogData) {
                StringBuilder titles = new StringBuilder("precs");
                for (int i = 0; i < catalogData.getItems().size(); i++) {
                    titles.append(i == 0 ? " " : ", ").append(catalogData.getItems().get(i).getTitle());
                }
                shown.add(titles.toString());
            }

            @Override
            public void showColdProfile(String coldProfile) {
                shown.add("coldProfile " + coldProfile);
            }

            @Override
            public void showSignInRequired() {
                shown.add("signIn");
            }

            @Override
            public void showOffline() {
                shown.add("offline");
            }

            @Override
            public void showGenericError() {
                shown.add("genericError");
            }

            @Override
            public void showError(String message) {
                shown.add("error " + message);
            }
        };
    }
}
