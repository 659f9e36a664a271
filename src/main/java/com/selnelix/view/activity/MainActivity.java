package com.selnelix.view.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.ReactRootView;
import com.selnelix.NowTVApp;

import eu.sky.atlas.prod.es.R;

/**
 * The main screen: the root view of the React app.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ReactRootView rootView = new ReactRootView(this);
        rootView.startReactApplication(NowTVApp.get(this).getReactNativeHost().getReactInstanceManager(), "NowTV", null);
        ((ViewGroup) findViewById(R.id.react_root_container)).addView(rootView);
    }
}
