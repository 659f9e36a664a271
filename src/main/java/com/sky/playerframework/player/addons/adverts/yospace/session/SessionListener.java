package com.sky.playerframework.player.addons.adverts.yospace.session;

import com.yospace.android.hls.analytic.AnalyticEventListener;

/**
 * Told of the advert breaks and adverts of a live session.
 */
public interface SessionListener extends AnalyticEventListener {
}
