// Stand-in for the Yospace SDK (the client library of the Yospace ad-insertion service, not served):
// what a live session tells the app about the advert breaks it reads from the stream.
package com.yospace.android.hls.analytic;

import com.yospace.android.hls.analytic.advert.Advert;

public interface AnalyticEventListener {
    void onAdvertBreakStart();

    void onAdvertStart(Advert advert);

    void onAdvertEnd(Advert advert);

    void onAdvertBreakEnd();
}
