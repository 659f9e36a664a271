/*
 * A layout that plays a video as a centre-cropped background. setVideoSize stores the video's size
 * and forces a new layout pass on the next frame. onMeasure then asks CenterCropCalculator for the
 * crop and sizes the inner VideoView to match. Until a video size is set, both sizes are zero and
 * the video just fills the layout.
 */
package com.selnelix.view.widget.immersive;

import android.content.Context;
import android.view.Choreographer;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import eu.sky.atlas.prod.es.R;

public class VideoBackgroundLayout extends RelativeLayout {

    /**
     * Read by onMeasure. They stay at zero until setVideoSize is called.
     */
    private int videoWidth;
    private int videoHeight;

    VideoBackgroundLayout(Context context) {
        super(context);
        inflateLayout();
    }

    private void inflateLayout() {
        inflate(getContext(), R.layout.view_video_background, this);
    }

    VideoView getVideoView() {
        return findViewById(R.id.id_video_background_view);
    }

    /**
     * Only stores the size. The crop is applied during the layout pass this schedules.
     */
    protected void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        scheduleLayoutPass();
    }

    private void scheduleLayoutPass() {
        // Add a frame callback
        // The choreographer callback will be called at next Vsync
        Choreographer
                .getInstance()
                .postFrameCallback(new Choreographer.FrameCallback() {
                    @Override
                    public void doFrame(long frameTimeNanos) {
                        // Manually force a layout pass to measure and lay out the children
                        int measuredWidth = getMeasuredWidth();
                        int measuredHeight = getMeasuredHeight();

                        measure(
                                MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
                        );
                        layout(0, 0, measuredWidth, measuredHeight);
                        // Lets global-layout listeners know about the pass, since it ran outside
                        // the usual request cycle.
                        getViewTreeObserver().dispatchOnGlobalLayout();
                    }
                });
    }

    private void applyVideoLayout(int offsetX, int offsetY, int width, int height) {
        VideoView videoView = getVideoView();
        if (videoView != null) {
            RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) videoView.getLayoutParams();
            // Negative margins push the video past the parent on every side by its overflow.
            // Example: offsetX 388 keeps 388 px off both the left and the right, which centres the
            // crop.
            params.setMargins(-offsetX, -offsetY, -offsetX, -offsetY);
            params.width = width;
            params.height = height;
            videoView.setLayoutParams(params);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the spec sizes whatever their mode is.
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        CenterCropCalculator.CropRect crop =
            CenterCropCalculator.computeCenterCrop(videoWidth, videoHeight, parentWidth, parentHeight);
        // Sets the video's size and margins before super.onMeasure, so the child is measured with
        // the new values.
        applyVideoLayout(crop.offsetX, crop.offsetY, crop.width, crop.height);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
