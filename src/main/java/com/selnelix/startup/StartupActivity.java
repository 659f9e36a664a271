package com.selnelix.startup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import android.net.Uri;

import com.selnelix.deeplink.DeepLinkHandlerFactory;
import com.selnelix.deeplink.DeepLinkLauncher;
import com.selnelix.view.activity.BaseReactActivity;
import com.selnelix.view.activity.MainActivity;

/**
 * The launcher: hands a deep link in its intent's data to DeepLinkLauncher, which opens the screen
 * the link points at; without one it opens the main screen and finishes.
 */
public class StartupActivity extends BaseReactActivity {

    /**
     * @param clearTask whether the screens already open are closed first
     */
    public static Intent createIntent(Context context, boolean clearTask) {
        Intent intent = new Intent(context, StartupActivity.class);
        if (clearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        return intent;
    }

    public static Intent createRestartIntent(Context context, boolean clearTask) {
        return createIntent(context, clearTask);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri deepLink = getIntent().getData();
        if (deepLink != null) {
            DeepLinkLauncher launcher = new DeepLinkLauncher(new DeepLinkHandlerFactory());
            launcher.processDeepLink(launcher.resolveDeepLink(deepLink.toString(), this), this);
        } else {
            openMain();
        }
    }

    private void openMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
