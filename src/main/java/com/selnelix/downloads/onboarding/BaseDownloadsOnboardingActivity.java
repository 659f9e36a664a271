package com.selnelix.downloads.onboarding;

import android.app.Activity;
import android.os.Bundle;

import eu.sky.atlas.prod.es.R;

/**
 * The downloads onboarding screen: its layout, with the hero animation.
 */
public class BaseDownloadsOnboardingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloads_onboarding);
    }
}
