// Stand-in for the Yospace SDK (the client library of the Yospace ad-insertion service, not served):
// one advert of a live stream's break, read from the stream's timed metadata.
package com.yospace.android.hls.analytic.advert;

public class Advert {
    private final String id;
    private final LinearCreative linearCreative;

    public Advert(String id, LinearCreative linearCreative) {
        this.id = id;
        this.linearCreative = linearCreative;
    }

    public String getId() {
        return id;
    }

    /** Null for an advert without a video creative. */
    public LinearCreative getLinearCreative() {
        return linearCreative;
    }
}
