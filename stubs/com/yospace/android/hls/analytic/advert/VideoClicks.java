// Stand-in for the Yospace SDK (the client library of the Yospace ad-insertion service, not served):
// the click-through of a video creative.
package com.yospace.android.hls.analytic.advert;

public class VideoClicks {
    private final String clickThroughUrl;

    public VideoClicks(String clickThroughUrl) {
        this.clickThroughUrl = clickThroughUrl;
    }

    public String getClickThroughUrl() {
        return clickThroughUrl;
    }
}
