package com.selnelix;

import com.selnelix.player.pip.PipActivityLifecycleCallbacks;
import com.selnelix.player.pip.PipFeatureModule;
import android.app.Application;
import android.content.Context;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.selnelix.app_init.FacadeProvider;
import com.selnelix.app_init.StartupSteps;
import com.selnelix.provider.PlayerFactory;
import com.selnelix.provider.SessionManagerImpl;
import com.selnelix.data.listener.JSRequestDispatchManager;
import com.selnelix.provider.ReactHolder;
import com.selnelix.react.LabelLocaliser;
import com.selnelix.notifications.NotificationComponent;
import com.selnelix.analytics.downloads.DownloadsAnalytics;
import com.selnelix.corecomponents.util.image.ImageSaver;
import com.selnelix.data.DataRepository;
import com.selnelix.data.ReactDataRepository;
import com.selnelix.downloads.DownloadsComponent;
import com.selnelix.downloads.DownloadsController;
import com.selnelix.downloads.drm2.DrmQueueReceiver;
import com.selnelix.downloads.drmerror.DrmErrorPresenter;
import com.selnelix.downloads.gate.DownloadCheckGate;
import com.selnelix.util.ContextUtils;
import com.selnelix.react.NowTvReactPackage;
import com.selnelix.react.ConfigAppSettings;
import com.selnelix.domain.AppSettings;
import com.selnelix.react.Releasable;
import com.selnelix.react.ReleasableRegistry;
import com.selnelix.util.AppPreferences;
import com.selnelix.util.ContextUtils;
import com.selnelix.util.UserSettings;
import com.selnelix.view.widget.addToMytv.AddToMyTvButtonView;

import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import okhttp3.OkHttpClient;
import timber.log.Timber;

/**
 * The Application: builds the React host with the app's native modules and runs the startup steps.
 */
public class NowTVApp extends Application implements ReactApplication {

    private final AppState appState = new AppState();
    private final AppSettings appSettings = new ConfigAppSettings();
    private final ReleasableRegistry releasableRegistry = new ReleasableRegistry();
    private boolean servicesReady;
    private PlayerFactory spsComponent;
    private final FacadeProvider facadeProvider = new FacadeProvider(this);
    private SessionManagerImpl settingsComponent;
    private JSRequestDispatchManager jsRequestDispatchManager;
    private UserSettings appPreferenceManager;
    private NotificationComponent notificationComponent;

    private final ReactNativeHost reactNativeHost = new ReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
            return Collections.singletonList(new NowTvReactPackage());
        }
    };

    private final BehaviorSubject<DownloadsController> downloadsController = BehaviorSubject.create();
    private final DownloadCheckGate downloadCheckGate = new DownloadCheckGate();
    private DownloadsAnalytics downloadsAnalytics;
    private DrmErrorPresenter drmErrorPresenter;
    private DrmQueueReceiver drmQueueReceiver;
    private DataRepository dataRepository;

    public static NowTVApp get(Context context) {
        return (NowTVApp) context.getApplicationContext();
    }

    public static NowTVApp from(Context context) {
        return get(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ContextUtils.addReactInstanceListener(ReactHolder.getBridge()::attach, reactNativeHost.getReactInstanceManager());
        AddToMyTvButtonView.Companion.setLocaliser(id -> new LabelLocaliser().getLabelFromArray(getResources(), id));
        reactNativeHost.getReactInstanceManager().createReactContextInBackground();
        registerActivityLifecycleCallbacks(new PipActivityLifecycleCallbacks(PipFeatureModule.INSTANCE.getPipActivityLifecycleController(
                PipFeatureModule.INSTANCE.getPipFeatureSwitch(this))));
        // The Cast connection and HD-ready states are followed from the start, whichever screen casts.
        ApplicationModule.getCastConnectionState(this);
        ApplicationModule.getIsHDReadyChromecastState();
        StartupSteps.create(this).subscribe(this::onServicesReady,
                throwable -> Timber.e(throwable, "Startup failed"));
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return reactNativeHost;
    }

    /**
     * The user's preferences (one AppPreferences for the whole app).
     */
    public synchronized UserSettings getAppPreferenceManager() {
        if (appPreferenceManager == null) {
            appPreferenceManager = new AppPreferences(this);
        }
        return appPreferenceManager;
    }

    public NowTVApp getAppStateProvider() {
        return this;
    }

    public AppState getAppState() {
        return appState;
    }

    /** The app configuration (what JS sent). */
    public NowTVApp getConfigProvider() {
        return this;
    }

    /** The configuration's playback settings. */
    public AppSettings getAppSettings() {
        return appSettings;
    }

    public JSRequestDispatchManager getJsRequestDispatchManager() {
        return jsRequestDispatchManager;
    }

    public void setJsRequestDispatchManager(JSRequestDispatchManager jsRequestDispatchManager) {
        this.jsRequestDispatchManager = jsRequestDispatchManager;
    }

    /**
     * Runs the releasable at once when the services are ready, else when they become ready.
     */
    public void registerReleasable(Releasable releasable) {
        releasableRegistry.register(releasable);
        if (servicesReady) {
            releasableRegistry.releaseAll();
        }
    }

    /**
     * Builds the SPS service provider and the session (credential) provider once.
     */
    public synchronized void initialiseServices() {
        if (spsComponent == null) {
            spsComponent = new PlayerFactory(this);
            settingsComponent = new SessionManagerImpl(this, spsComponent, new TokenStorageImpl(this));
        }
    }

    /** The legacy player facade, one for the app: the start-up steps initialise it, the player screen uses it. */
    public FacadeProvider getFacadeProvider() {
        return facadeProvider;
    }

    /** The SPS service and the OVP payload holder. */
    public PlayerFactory getSpsComponent() {
        initialiseServices();
        return spsComponent;
    }

    /** The signed-in session: credentials and settings. */
    public SessionManagerImpl getSettingsComponent() {
        initialiseServices();
        return settingsComponent;
    }

    /** JS has sent the app configuration: the SPS session is started from it, once. */
    public void onConfigLoaded() {
        if (!getSpsComponent().getSpsService().isInitialised()) {
            StartupSteps.sps(this).subscribe(() -> { }, throwable -> Timber.e(throwable, "SPS start-up failed"));
        }
    }

    /** The SPS session is initialised: the calls deferred until then are run. */
    public void onSpsInitialised() {
        servicesReady = true;
        releasableRegistry.releaseAll();
        getNotificationComponent().registerPushNotifications();
    }

    private void onServicesReady() {
        appState.setInitialised(true);
    }

    /** Push registration and delivery, for the signed-in session's device token. */
    public synchronized NotificationComponent getNotificationComponent() {
        if (notificationComponent == null) {
            notificationComponent = new NotificationComponent(this, getSettingsComponent().getSkyIdSession());
        }
        return notificationComponent;
    }

    /**
     * The downloads controller: one controller for the app, built on first use and handed out once
     * it is built. Completes after the controller, so callers that wait for the end get it too.
     */
    public Observable<DownloadsController> observeDownloadsController() {
        startDownloadListener();
        return downloadsController.take(1);
    }

    public Observable<DownloadsController> getDownloadsController() {
        return observeDownloadsController();
    }

    public Observable<DownloadsController> getDownloadsControllerStream() {
        return observeDownloadsController();
    }

    /**
     * Builds the downloads controller once the React context it reports to exists, starts its
     * notifications, analytics and JS events, and runs the startup download checks.
     */
    public void startDownloadListener() {
        ContextUtils.addReactInstanceListener(reactContext -> {
            synchronized (downloadsController) {
                if (downloadsController.hasValue()) {
                    return;
                }
                DownloadsController controller = new DownloadsController(this,
                        new DownloadsComponent(this, new ImageSaver(this, new OkHttpClient())));
                controller.subscribeNotifications();
                downloadsController.onNext(controller);
            }
            downloadCheckGate.enterCheck("startup", observeDownloadsController());
        }, reactNativeHost.getReactInstanceManager());
    }

    public void setDrmErrorPresenter(DrmErrorPresenter drmErrorPresenter) {
        this.drmErrorPresenter = drmErrorPresenter;
    }

    public void setDrmQueueReceiver(DrmQueueReceiver drmQueueReceiver) {
        this.drmQueueReceiver = drmQueueReceiver;
    }

    /** The data the details pages ask JS for. */
    public synchronized DataRepository getDataRepository() {
        if (dataRepository == null) {
            dataRepository = new ReactDataRepository(this);
        }
        return dataRepository;
    }

    public synchronized DownloadsAnalytics getDownloadsAnalytics() {
        if (downloadsAnalytics == null) {
            downloadsAnalytics = new DownloadsAnalytics(this);
        }
        return downloadsAnalytics;
    }
}
