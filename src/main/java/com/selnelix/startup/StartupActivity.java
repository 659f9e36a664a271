package com.selnelix.startup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.selnelix.view.activity.MainActivity;

/**
 * The launcher: opens the main screen and finishes.
 */
public class StartupActivity extends AppCompatActivity {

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
        openMain();
    }

    private void openMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
