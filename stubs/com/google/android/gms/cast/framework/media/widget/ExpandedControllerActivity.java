// Stand-in for the Google Cast SDK (not served by the registry): the full-screen controller of the media
// being cast: its title and a play/pause toggle.
package com.google.android.gms.cast.framework.media.widget;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController;

public class ExpandedControllerActivity extends AppCompatActivity {

    private UIMediaController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        ImageView toggle = new ImageView(this);
        layout.addView(title);
        layout.addView(toggle);
        setContentView(layout);

        CastSession session = CastContext.getSharedInstance(this).getSessionManager().getCurrentCastSession();
        MediaInfo info = session != null && session.getRemoteMediaClient() != null
                ? session.getRemoteMediaClient().getMediaInfo() : null;
        // The title is read once, when the activity is created, and is not refreshed when the cast
        // media changes, unlike the SDK's expanded controller, which updates its metadata with
        // each status update.
        if (info != null && info.getMetadata() != null) {
            title.setText(info.getMetadata().getString(MediaMetadata.KEY_TITLE));
        }
        controller = new UIMediaController(this);
        controller.bindImageViewToPlayPauseToggle(toggle,
                ContextCompat.getDrawable(this, android.R.drawable.ic_media_play),
                ContextCompat.getDrawable(this, android.R.drawable.ic_media_pause),
                ContextCompat.getDrawable(this, android.R.drawable.ic_media_pause), null, false);
    }

    @Override
    protected void onDestroy() {
        controller.dispose();
        super.onDestroy();
    }
}
