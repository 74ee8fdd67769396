// Stand-in for PictureSelector's long-image view state (library not served): scale, centre and
// orientation to start from.
package com.luck.picture.lib.widget.longimage;

import android.graphics.PointF;

public class ImageViewState {
    /**
     * The library's class has getters for these; this stub has none.
     */
    private final float scale;
    private final PointF center;
    private final int orientation;

    public ImageViewState(float scale, PointF center, int orientation) {
        this.scale = scale;
        this.center = center;
        this.orientation = orientation;
    }
}
