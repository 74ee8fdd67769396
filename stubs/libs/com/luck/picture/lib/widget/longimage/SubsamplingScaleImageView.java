// Stand-in for PictureSelector's long-image view (library not served): a plain ImageView that keeps
// the gesture settings it is given and shows the source's bitmap.
package com.luck.picture.lib.widget.longimage;

import android.content.Context;
import android.widget.ImageView;

public class SubsamplingScaleImageView extends ImageView {
    /** Minimum scale type: the image covers the view. */
    public static final int SCALE_TYPE_CENTER_CROP = 2;
    /** Double-tap zoom focus: the centre. */
    public static final int ZOOM_FOCUS_CENTER = 2;

    /**
     * These settings are only stored; this stub does no zooming, panning or tiling, while the
     * library's view is a plain View that decodes and scales the image itself.
     */
    private boolean quickScaleEnabled;
    private boolean zoomEnabled;
    private boolean panEnabled;
    private int doubleTapZoomDuration;
    private int minimumScaleType;
    private int doubleTapZoomDpi;
    private ImageSource source;
    private ImageViewState state;

    public SubsamplingScaleImageView(Context context) {
        super(context);
    }

    public void setQuickScaleEnabled(boolean quickScaleEnabled) {
        this.quickScaleEnabled = quickScaleEnabled;
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    public void setPanEnabled(boolean panEnabled) {
        this.panEnabled = panEnabled;
    }

    public void setDoubleTapZoomDuration(int doubleTapZoomDuration) {
        this.doubleTapZoomDuration = doubleTapZoomDuration;
    }

    public void setMinimumScaleType(int minimumScaleType) {
        this.minimumScaleType = minimumScaleType;
    }

    public void setDoubleTapZoomDpi(int doubleTapZoomDpi) {
        this.doubleTapZoomDpi = doubleTapZoomDpi;
    }

    /** Shows the source's bitmap, starting from the given state (kept as given). */
    public void setImage(ImageSource source, ImageViewState state) {
        this.source = source;
        this.state = state;
        setImageBitmap(source == null ? null : source.getBitmap());
    }

    public boolean isZoomEnabled() {
        return zoomEnabled;
    }

    public ImageSource getSource() {
        return source;
    }
}
