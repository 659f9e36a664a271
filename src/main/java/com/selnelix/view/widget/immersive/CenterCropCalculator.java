/*
 * Scales a video so it covers the whole parent while keeping its aspect ratio. It returns the
 * scaled size and the overflow cut from each side.
 */
package com.selnelix.view.widget.immersive;

class CenterCropCalculator {

    static CropRect computeCenterCrop(int videoWidth, int videoHeight,
        int parentWidth, int parentHeight) {
        int offsetX;
        int offsetY;
        int newWidth;
        int newHeight;
        // A zero height would make a ratio impossible, so the video simply fills the parent with
        // no offset.
        if (videoHeight == 0 || parentHeight == 0) {
            offsetX = 0;
            offsetY = 0;
            newWidth = parentWidth;
            newHeight = parentHeight;
        } else {
            float videoProportion = (float) videoWidth / videoHeight;
            float screenProportion = (float) parentWidth / parentHeight;
            // Example: a 1920x1080 video (about 1.78) in a 1000x1000 parent (1.0) keeps height
            // 1000 and gets width 1777, with offsetX (1777-1000)/2 = 388.
            if (videoProportion > screenProportion) {
                newHeight = parentHeight;
                newWidth = (int) (videoProportion * newHeight);
                offsetX = (newWidth - parentWidth) / 2;
                offsetY = 0;
            } else {
                newWidth = parentWidth;
                // Otherwise the width matches the parent, and the extra height is split evenly
                // between top and bottom.
                newHeight = (int) ((float) newWidth / videoProportion);
                offsetX = 0;
                offsetY = (newHeight - parentHeight) / 2;
            }
        }
        return new CropRect(offsetX, offsetY, newWidth, newHeight);
    }

    static class CropRect {

        int offsetX;
        int offsetY;
        int width;
        int height;

        CropRect(int offsetX, int offsetY, int width, int height) {
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.width = width;
            this.height = height;
        }

    }
}
