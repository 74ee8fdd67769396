// Stand-in for PictureSelector's image engine interface (library not served): how the picker loads
// images into its views.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

public interface ImageEngine {
    /** Loads an image. */
    void loadImage(Context context, String url, ImageView imageView);

    /** Loads an image, using the long-image view for long images. */
    void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView);

    /** Loads a GIF. */
    void loadAsGifImage(Context context, String url, ImageView imageView);

    /** Loads a grid thumbnail. */
    void loadGridImage(Context context, String url, ImageView imageView);

    /** Loads a folder cover. */
    void loadFolderImage(Context context, String url, ImageView imageView);
}
