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
                new InitializerForKochava(app).init()));
    }
}
