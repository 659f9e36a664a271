/*
 * Builds the list of native modules React Native gets from this package. Each createNativeModules
 * call makes twelve new module instances, all sharing the application context it is given, and
 * returns them in the order added.
 */
package com.selnelix.react;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.selnelix.react.rnModule.RNAppRestartModule;
import com.selnelix.react.rnModule.RNMyTvModule;
import com.selnelix.player.PlayerParentalPinModule;
import com.selnelix.react.rnModule.RNConfigModule;
import com.selnelix.react.rnModule.RNParentalPinModule;
import com.selnelix.react.rnModule.RNReduxModule;
import com.selnelix.react.rnModule.RNNavigationModule;
import com.selnelix.react.rnModule.RNPcmsLanguageModule;
import com.selnelix.react.rnModule.RNRequestDispatcherModule;
import com.selnelix.react.rnModule.RNUpdateCacheStreamPositionModule;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the app's native modules with the React bridge.
 */
public class NowTvReactPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        // ReactBridge.handleDeepLink reaches the instance registered here through getNativeModule,
        // so its deep-link requests go through this object.
        modules.add(new RNRequestDispatcherModule(reactContext));
        modules.add(new RNConfigModule(reactContext));
        modules.add(new RNAppRestartModule(reactContext));
        modules.add(new RNParentalPinModule(reactContext));
        modules.add(new RNReduxModule(reactContext));
        modules.add(new RNUpdateCacheStreamPositionModule(reactContext));
        modules.add(new RNNavigationModule(reactContext));
        modules.add(new RNPcmsLanguageModule(reactContext));
        modules.add(new RNMyTvModule(reactContext));
        // Comes from the player package rather than rnModule, but is registered the same way as
        // the others.
        modules.add(new PlayerParentalPinModule(reactContext));
        modules.add(new com.selnelix.react.downloads.RNDownloadsModule(reactContext));
        modules.add(new com.sky.skyid.react.RNUserCredentialStorageModule(reactContext));
        return modules;
    }
}
