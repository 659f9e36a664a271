package com.selnelix.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.selnelix.NowTVApp;
import com.selnelix.common.loadingOnRotation.LoadingOnRotationFragment;
import com.selnelix.contracts.DrmErrorContract;
import com.selnelix.domain.analytics.AnalyticsContract.AnalyticsScreen;
import com.selnelix.downloads.offline.OfflineScreenFragment;
import com.selnelix.downloads.offline.OfflineScreenModule;
import com.selnelix.data.model.MenuItemModel;
import com.selnelix.navigation.ToolbarController;
import com.selnelix.react.CustomReactAppCompatActivity;
import com.selnelix.cast.NowTvMediaRouteManager;
import com.selnelix.cast.session.CastUiCallbacks;
import com.selnelix.cast.ui.NowTvMiniControlsFragment;
import com.selnelix.collection.CollectionFragment;
import com.selnelix.precs.PRecsFragment;
import com.selnelix.tvGuide.TvGuideFragment;
import com.selnelix.view.fragment.AutoplayFragment;
import com.selnelix.view.fragment.KidsFragment;
import com.selnelix.theme.AppTheme;
import com.selnelix.theme.ThemeHandler;
import com.selnelix.util.DialogHelper;
import com.selnelix.view.fragment.MyTvFragment;
import com.selnelix.view.fragment.WatchLiveFragment;
import com.selnelix.view.model.ErrorModel;

import eu.sky.atlas.prod.es.R;

/**
 * The main screen: the toolbar and drawer over a section's content, which is the React app's or a native one;
 * the React host hears when it resumes and pauses, so JS answers reach the sections it shows.
 */
public class MainActivity extends CustomReactAppCompatActivity implements DrmErrorContract.View {

    private final ToolbarController toolbarController = new ToolbarController();
    /** The Cast button, intro overlay and mini controller visibility. */
    private CastUiCallbacks castUiCallbacks = CastUiCallbacks.NO_OP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbarController.bindViews(this);
        ((ReactRootView) findViewById(R.id.rct_leaving_soon)).startReactApplication(
                NowTVApp.get(this).getReactNativeHost().getReactInstanceManager(), "LeavingSoon", null);
        castUiCallbacks = new NowTvMediaRouteManager();
        castUiCallbacks.onActivityAttached(this);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.cast_mini_controller, new NowTvMiniControlsFragment()).commitNow();
        }
        passDeepLinkOn(getIntent(), savedInstanceState == null);
    }

    /**
     * Back closes the open drawer first.
     */
    @Override
    public void onBackPressed() {
        if (!toolbarController.closeDrawerIfOpen()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.cast_menu, menu);
        return castUiCallbacks.onMenuCreated(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        castUiCallbacks.onPrepare();
        if (getSupportFragmentManager().findFragmentById(R.id.content_container) instanceof ReactContent
                && toolbarController.hasLeavingSoonContent()) {
            toolbarController.slideInLeavingSoon();
        }
    }

    @Override
    protected void onPause() {
        castUiCallbacks.onDetach();
        toolbarController.hideLeavingSoon();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        ((ReactRootView) findViewById(R.id.rct_leaving_soon)).unmountReactApplication();
        super.onDestroy();
    }

    /** Whether a dialog is showing over the screen (the Cast intro overlay waits for it to close). */
    public boolean isOverlayShown() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** The download queue's disk-full dialog over the main screen; its OK goes back to the queue. */
    @Override
    public void showFinishErrorDialog(ErrorModel error, DrmErrorContract.DialogHandler handler) {
        DialogHelper.showErrorDialog(getSupportFragmentManager(), getResources(), error, handler::onClick);
    }

    /** The download queue's mobile-data-off dialog over the main screen. */
    @Override
    public void showErrorDialog(ErrorModel error, DrmErrorContract.DialogHandler handler) {
        DialogHelper.showErrorDialog(getSupportFragmentManager(), getResources(), error, handler == null ? null : handler::onClick);
    }

    /** The main screen is none of the screens the analytics name. */
    @Override
    public AnalyticsScreen getAnalyticsScreen() {
        return null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        passDeepLinkOn(intent, true);
    }

    /**
     * A DEEP_LINK intent's section, end point, asset type and campaign go to the React app; the
     * toolbar shows the section's title and the content shows the section (a fresh screen or a new
     * intent; a restored screen keeps its content).
     */
    private void passDeepLinkOn(Intent intent, boolean showContent) {
        String section = intent.getStringExtra("SECTION_NAVIGATION");
        MenuItemModel menuItem = null;
        if ("DEEP_LINK".equals(intent.getAction()) && section != null && !section.isEmpty()) {
            menuItem = new MenuItemModel(section, section, null, getResources().getColor(R.color.main_toolbar), true);
            toolbarController.showMenuItem(menuItem);
        }
        if (showContent) {
            showSection(menuItem, intent.getStringExtra("ASSET_TYPE"), intent.getStringExtra("END_POINT"));
        }
        ReactContext reactContext = NowTVApp.get(this).getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        if ("DEEP_LINK".equals(intent.getAction()) && intent.getExtras() != null && reactContext != null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("DEEP_LINK", Arguments.fromBundle(intent.getExtras()));
        }
    }

    /**
     * Shows a section by its content type: the link's asset type, or the section itself for a
     * section link and the My TV sections. One line per type; the React app shows the home page and
     * the types it shows itself, the collection page a collection at its end point, and the
     * catalogue grid any other section. With no connection the offline screen shows instead,
     * except for the downloads. The leaving-soon banner, a React view JS renders, slides out with
     * the section shown; it slides in over the React app's pages when the screen comes back with
     * it rendered, and is hidden while the screen is away.
     */
    private void showSection(MenuItemModel menuItem, String assetType, String endpoint) {
        String contentType = menuItem == null ? "HOME"
                : assetType == null || "SECTION".equals(assetType) ? menuItem.getSection() : assetType;
        toolbarController.slideOutLeavingSoon();
        boolean offline = !new OfflineScreenModule(getApplication()).provideGetConnectivityUseCase().buildUseCase().blockingGet();
        switch (offline && !"DOWNLOADS".equals(contentType) ? "OFFLINE" : contentType) {
            case "OFFLINE":
                showContent(new OfflineScreenFragment());
                break;
            case "HOME":
            case "DOWNLOADS":
            case "LINEAR":
                showContent(new ReactContent());
                break;
            case "WATCH_LIVE":
                showContent(WatchLiveFragment.newInstance(menuItem, endpoint));
                break;
            case "CONTINUE_WATCHING":
            case "WATCHLIST":
                showContent(MyTvFragment.newInstance(contentType));
                break;
            case "CATALOGUE/COLLECTION":
                showContent(CollectionFragment.newInstance(endpoint));
                break;
            case "TV_GUIDE":
                showContent(TvGuideFragment.newInstance(menuItem));
                break;
            case "TRAILERS":
                showContent(AutoplayFragment.newInstance(menuItem));
                break;
            case "KIDS":
                showContent(KidsFragment.newInstance(menuItem));
                break;
            case "PRECS":
                showContent(PRecsFragment.newInstance(menuItem));
                break;
            default:
                ThemeHandler.getGridHandler(AppTheme.NOWTV, getSupportFragmentManager(), menuItem).showGridFragment(false);
        }
    }

    private void showContent(Fragment content) {
        getSupportFragmentManager().beginTransaction().replace(R.id.content_container, content).commitAllowingStateLoss();
    }

    /** The React app's own screens in the main screen's content, under its registered name. */
    public static class ReactContent extends LoadingOnRotationFragment {
        public ReactContent() {
            setScreenName("Video");
        }

        @Override
        public int getLayoutId() {
            return R.layout.loading_on_rotation;
        }
    }
}
