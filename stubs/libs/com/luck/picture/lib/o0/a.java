// Stand-in for PictureSelector's image engine interface (library not served): how the picker loads
// images into its views.
package com.luck.picture.lib.o0;

import android.content.Context;
import android.widget.ImageView;

import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

public interface a {
    /** Loads an image. */
    void a(Context context, String url, ImageView imageView);

    /** Loads an image, using the long-image view for long images. */
    void a(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView);

    /** Loads a GIF. */
    void b(Context context, String url, ImageView imageView);

    /** Loads a grid thumbnail. */
    void c(Context context, String url, ImageView imageView);

    /** Loads a folder cover. */
    void d(Context context, String url, ImageView imageView);
}
