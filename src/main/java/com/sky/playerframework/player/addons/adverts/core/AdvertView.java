package com.sky.playerframework.player.addons.adverts.core;

import android.view.View;

/**
 * The overlay shown over the player while adverts play: position in the break, remaining time,
 * skip countdown and button, click-through.
 */
public interface AdvertView {
    void setOnClickAdvertListener(AdvertLoader advertLoader);

    void setConfigData(AdvertConfig config);

    void clear();

    void showAdvertOverlay(boolean show);

    void setClickThroughUrl(String clickThroughUrl);

    void hideSkipButton();

    void showSkipButton(View.OnClickListener onSkip);

    void setSkipCountdown(long seconds);

    void onPostRollSkipped();

    void setRemainingTime(int seconds);

    void setAdvertPosition(int position, int count);

    void setAdvertClickable(boolean clickable);

    void onStreamFailover();
}
