// Stand-in for PictureSelector's long-image source (library not served): holds the bitmap to show.
package com.luck.picture.lib.widget.longimage;

import android.graphics.Bitmap;

public final class e_2 {
    private final Bitmap bitmap;

    private e_2(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** A source for the given bitmap. */
    public static e_2 a(Bitmap bitmap) {
        return new e_2(bitmap);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
