// Stand-in for the Yospace SDK (the client library of the Yospace ad-insertion service, not served):
// the video creative of an advert.
package com.yospace.android.hls.analytic.advert;

public class LinearCreative {
    private final VideoClicks videoClicks;

    public LinearCreative(VideoClicks videoClicks) {
        this.videoClicks = videoClicks;
    }

    /** Null when the creative has no click-through. */
    public VideoClicks getVideoClicks() {
        return videoClicks;
    }
}
