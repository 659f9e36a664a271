package com.selnelix.app_init;

import com.selnelix.NowTVApp;

import java.util.Arrays;

import io.reactivex.Completable;

/**
 * The startup steps, run in order by NowTVApp when the app is created.
 */
public final class StartupSteps {

    private StartupSteps() {
    }

    public static Completable create(NowTVApp app) {
        return Completable.concat(Arrays.asList(
                new InitializerForJSRequestDispatchManager(app).init(),
                new InitializerForDrm(app, app.getFacadeProvider()).init(),
                new InitializerForKochava(app).init()));
    }

    /**
     * The SPS start-up. It reads the configuration JS sends, so NowTVApp runs it once that has come.
     */
    public static Completable sps(NowTVApp app) {
        return new SpsInitializer(app).initialize();
    }
}
